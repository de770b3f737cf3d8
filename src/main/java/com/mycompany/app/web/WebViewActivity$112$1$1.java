/*
 * Open-tab step that applies the static applyWebSettings to openView, then posts
 * WebViewActivity$112$1$1$1 to set its listeners.
 */
package com.mycompany.app.web;

class WebViewActivity$112$1$1 implements Runnable {
    public final WebViewActivity$112$1 step;

    public WebViewActivity$112$1$1(WebViewActivity$112$1 step) {
        this.step = step;
    }

    @Override
    public final void run() {
        WebViewActivity.applyWebSettings(this.step.step.activity.openView);
        if (this.step.step.activity.mainView == null) {
            return;
        }

        this.step.step.activity.mainView.post(new WebViewActivity$112$1$1$1(this));
    }
}
