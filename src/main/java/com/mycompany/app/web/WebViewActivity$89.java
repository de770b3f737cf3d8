/*
 * Connects the custom scroll bar to the web view: it reads the position, extent and range from the
 * web view and scrolls it when the bar is dragged.
 */
package com.mycompany.app.web;

import com.mycompany.app.view.MyScrollBar;

class WebViewActivity$89 implements MyScrollBar.ScrollBarListener
{
    public final WebViewActivity activity;
    
    public WebViewActivity$89(final WebViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onScrollTo(final int pos) {
        if (this.activity.webView == null) {
            return;
        }
        // Only the vertical position follows the bar; x is always set to 0.
        this.activity.webView.scrollTo(0, pos);
    }
    
    @Override
    public final int getScrollOffset() {
        // Each getter returns 0 without a web view, so the bar sees an empty range.
        if (this.activity.webView == null) {
            return 0;
        }
        return this.activity.webView.getScrollTop();
    }
    
    @Override
    public final void onScrollEnd() {
    }
    
    @Override
    public final int getScrollExtent() {
        if (this.activity.webView == null) {
            return 0;
        }
        return this.activity.webView.scrollExtent;
    }
    
    @Override
    public final int getScrollRange() {
        if (this.activity.webView == null) {
            return 0;
        }
        return this.activity.webView.scrollRange;
    }
}
