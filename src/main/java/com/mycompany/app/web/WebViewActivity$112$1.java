/*
 * Open-tab step that calls setWebSettings on openView and posts WebViewActivity$112$1$1 to apply
 * the static settings in a later pass.
 */
package com.mycompany.app.web;

class WebViewActivity$112$1 implements Runnable {
    public final WebViewActivity$112 step;

    public WebViewActivity$112$1(WebViewActivity$112 step) {
        this.step = step;
    }

    @Override
    public final void run() {
        this.step.activity.setWebSettings(this.step.activity.openView);
        if (this.step.activity.mainView == null) {
            return;
        }

        this.step.activity.mainView.post(new WebViewActivity$112$1$1(this));
    }
}
