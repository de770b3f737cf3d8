/*
 * Third link of a chained web view setup: runs the last setup step on the activity's web view,
 * then queues the fourth link on the main view so it runs in a later message-loop turn.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$7$1$1 implements Runnable
{
    public final WebViewActivity$7$1 parent;
    
    public WebViewActivity$7$1$1(final WebViewActivity$7$1 parent) {
        this.parent = parent;
    }
    
    @Override
    public final void run() {
        WebViewActivity.setupWebViewLast(parent.parent.activity.webView);
        View mainView;
        if ((mainView = parent.parent.activity.mainView) == null) {
            return;
        }
        mainView.post(new WebViewActivity$7$1$1$1(this));
    }
}
