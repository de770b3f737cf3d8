/*
 * Second link of the setup chain: applies web settings to the activity's web view, then posts the
 * third link so each step runs in its own message-loop turn.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$7$1 implements Runnable
{
    public final WebViewActivity$7 parent;
    
    public WebViewActivity$7$1(final WebViewActivity$7 parent) {
        this.parent = parent;
    }
    
    @Override
    public final void run() {
        parent.activity.initWebSettings(parent.activity.webView);
        View mainView;
        if ((mainView = parent.activity.mainView) == null) {
            return;
        }
        mainView.post(new WebViewActivity$7$1$1(this));
    }
}
