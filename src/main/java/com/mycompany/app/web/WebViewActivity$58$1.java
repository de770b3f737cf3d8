package com.mycompany.app.web;

/**
 * Runnable posted to mainView by WebViewActivity$58 that calls initLayout with false after config,
 * colors and resources are set up.
 */
class WebViewActivity$58$1 implements Runnable {
    public final WebViewActivity$58 task;

    public WebViewActivity$58$1(WebViewActivity$58 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.activity.initLayout(false);
    }
}
