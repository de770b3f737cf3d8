/*
 * Seventh step of the new-tab chain. It applies the static applyWebSettings to webView, then posts
 * WebViewActivity$108$1$1 so the listeners are set in a separate main-thread pass.
 */
package com.mycompany.app.web;

class WebViewActivity$108$1 implements Runnable {
    public final WebViewActivity$108 step;

    public WebViewActivity$108$1(WebViewActivity$108 step) {
        this.step = step;
    }

    @Override
    public final void run() {
        WebViewActivity.applyWebSettings(this.step.activity.webView);
        if (this.step.activity.mainView == null) {
            return;
        }

        this.step.activity.mainView.post(new WebViewActivity$108$1$1(this));
    }
}
