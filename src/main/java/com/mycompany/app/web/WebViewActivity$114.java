/*
 * Open-tab step that runs checkTabLimit and continues in WebViewActivity$115 once the limit check
 * reports back.
 */
package com.mycompany.app.web;

class WebViewActivity$114 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$114(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.checkTabLimit(new WebViewActivity$115(this.activity));
    }
}
