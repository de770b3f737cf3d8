/*
 * Calls updateSystemBars(true); WebViewActivity$11 posts it when the keyboard helper is released
 * on versions below API R.
 */
package com.mycompany.app.web;

class WebViewActivity$11$2 implements Runnable {
    public final WebViewActivity$11 step;

    public WebViewActivity$11$2(WebViewActivity$11 step) {
        this.step = step;
    }

    @Override
    public final void run() {
        this.step.activity.updateSystemBars(true);
    }
}
