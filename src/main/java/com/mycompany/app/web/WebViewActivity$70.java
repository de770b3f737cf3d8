/*
 * Touch hook that forwards touches to the pull-to-refresh view only when pulling is not locked,
 * the app bar offset is zero and the web view does not report a scroll.
 */
package com.mycompany.app.web;

import com.mycompany.app.pull.MyPullView;
import com.mycompany.app.view.MyWebCoord;

class WebViewActivity$70 implements MyWebCoord.MyTouchListener
{
    public final WebViewActivity activity;
    
    public WebViewActivity$70(final WebViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean onTouch(float x, float y, final int action) {
        if (!this.activity.pullLocked) {
            final MyPullView pullView = this.activity.pullView;
            if (pullView != null) {
                if (this.activity.appBarOffset != 0) {
                    pullView.cancelPull();
                    return false;
                }
                final WebNestView webView = this.activity.webView;
                if (webView != null && webView.isScrolled()) {
                    this.activity.pullView.cancelPull();
                    return false;
                }
                return this.activity.pullView.handleTouch(x, y, action);
            }
        }
        return false;
    }
}
