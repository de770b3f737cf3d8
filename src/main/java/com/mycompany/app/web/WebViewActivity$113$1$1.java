/*
 * Applies the static web options to liveWebView, then posts WebViewActivity$113$1$1$1 on rootView
 * so client setup runs in a later message; without a root view the chain stops here.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$113$1$1 implements Runnable {
    public final WebViewActivity$113$1 this$2;

    public WebViewActivity$113$1$1(WebViewActivity$113$1 this$2) {
        this.this$2 = this$2;
    }

    @Override
    public void run() {
        WebViewActivity$113$1 outer = this.this$2;
        WebViewActivity.applyWebOptions(outer.this$1.this$0.liveWebView);
        View rootView = outer.this$1.this$0.rootView;
        if (rootView == null) return;
        rootView.post(new WebViewActivity$113$1$1$1(this));
    }
}
