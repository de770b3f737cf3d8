/*
 * Open-tab step that calls setWebListeners on openFrame and openView with argument 1, then defers
 * through runLater the step that adds and selects the tab.
 */
package com.mycompany.app.web;

class WebViewActivity$112$1$1$1 implements Runnable {
    public final WebViewActivity$112$1$1 step;

    public WebViewActivity$112$1$1$1(WebViewActivity$112$1$1 step) {
        this.step = step;
    }

    @Override
    public final void run() {
        this.step.step.step.activity.setWebListeners(this.step.step.step.activity.openFrame, this.step.step.step.activity.openView, 1);
        this.step.step.step.activity.runLater(new WebViewActivity$112$1$1$1$1(this));
    }
}
