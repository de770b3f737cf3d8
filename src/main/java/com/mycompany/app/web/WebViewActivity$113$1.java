/*
 * Starts the live-page chain by applying the activity's web settings to liveWebView, then posts
 * WebViewActivity$113$1$1 on rootView for the options step; a null rootView ends the chain.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$113$1 implements Runnable {
    public final WebViewActivity$113 this$1;

    public WebViewActivity$113$1(WebViewActivity$113 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        WebViewActivity$113 outer = this.this$1;
        WebViewActivity activity = outer.this$0;
        activity.setWebSettings(activity.liveWebView);
        View rootView = outer.this$0.rootView;
        if (rootView == null) return;
        rootView.post(new WebViewActivity$113$1$1(this));
    }
}
