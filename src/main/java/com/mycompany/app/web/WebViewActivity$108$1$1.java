/*
 * Eighth step of the new-tab chain. It calls setWebListeners with webFrame, webView and 0, then
 * posts WebViewActivity$108$1$1$1 to load the page.
 */
package com.mycompany.app.web;

class WebViewActivity$108$1$1 implements Runnable {
    public final WebViewActivity$108$1 step;

    public WebViewActivity$108$1$1(WebViewActivity$108$1 step) {
        this.step = step;
    }

    @Override
    public final void run() {
        this.step.step.activity.setWebListeners(this.step.step.activity.webFrame, this.step.step.activity.webView, 0);
        if (this.step.step.activity.mainView == null) {
            return;
        }

        this.step.step.activity.mainView.post(new WebViewActivity$108$1$1$1(this));
    }
}
