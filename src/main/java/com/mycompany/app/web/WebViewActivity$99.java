/*
 * Starts the tab limit check. The add-tab chain resumes only when checkTabLimit calls back the
 * listener created here.
 */
package com.mycompany.app.web;

class WebViewActivity$99 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$99(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity$99$1 tabLimitListener = new WebViewActivity$99$1(this);
        activity.checkTabLimit(tabLimitListener);
    }
}
