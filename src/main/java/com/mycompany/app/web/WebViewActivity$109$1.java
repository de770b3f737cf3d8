/*
 * Applies the static web options to the activity's webView, then posts WebViewActivity$109$1$1 on
 * rootView so client setup runs in a later message; a null rootView stops the chain.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$109$1 implements Runnable {
    public final WebViewActivity$109 this$1;

    public WebViewActivity$109$1(WebViewActivity$109 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        WebViewActivity$109 outer = this.this$1;
        WebViewActivity.applyWebOptions(outer.activity.webView);
        View rootView = outer.activity.rootView;
        if (rootView == null) {
            return;
        }
        rootView.post(new WebViewActivity$109$1$1(this));
    }
}
