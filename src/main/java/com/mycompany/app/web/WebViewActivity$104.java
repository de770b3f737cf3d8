/*
 * Second step of the new-tab chain. It reads the step2* values, detaches the current web view with
 * the static detachWebView, and passes the same values on as step3* to WebViewActivity$105, posted
 * on mainView.
 */
package com.mycompany.app.web;

class WebViewActivity$104 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$104(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String url = this.activity.step2Url;
        String extra = this.activity.step2Extra;
        boolean useUtil = this.activity.step2Util;
        int index = this.activity.step2Index;
        int pageId = this.activity.step2PageId;
        boolean deskMode = this.activity.step2DeskMode;
        int backColor = this.activity.step2BackColor;
        int textColor = this.activity.step2TextColor;
        // Only the two strings are nulled; the primitive step fields keep their values until the
        // next request overwrites them.
        this.activity.step2Url = null;
        this.activity.step2Extra = null;
        // Detaching gets its own posted pass: after the clients were cleared in the previous step
        // and before a replacement view is assigned in the next.
        WebViewActivity.detachWebView(this.activity.webView);
        this.activity.step3Url = url;
        this.activity.step3Extra = extra;
        this.activity.step3Util = useUtil;
        this.activity.step3Index = index;
        this.activity.step3PageId = pageId;
        this.activity.step3DeskMode = deskMode;
        this.activity.step3BackColor = backColor;
        this.activity.step3TextColor = textColor;
        if (this.activity.mainView == null) {
            return;
        }

        this.activity.mainView.post(new WebViewActivity$105(this.activity));
    }
}
