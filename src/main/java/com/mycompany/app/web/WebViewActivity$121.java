/*
 * Reset-tab step that moves tab deletion out of the main-view post and into runTask by queueing
 * WebViewActivity$121$1.
 */
package com.mycompany.app.web;

class WebViewActivity$121 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$121(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Runnable task = new WebViewActivity$121$1(this);
        this.activity.runTask(task);
    }
}
