/*
 * Close-tab step that queues WebViewActivity$126$1 through runTask, so the tab deletion runs as a
 * task instead of inside the main-view post.
 */
package com.mycompany.app.web;

class WebViewActivity$126 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$126(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Runnable task = new WebViewActivity$126$1(this);
        this.activity.runTask(task);
    }
}
