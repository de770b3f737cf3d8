/*
 * Runnable that passes the activity held by the stored WebViewActivity$55 task to static
 * WebViewActivity.initTts.
 */
package com.mycompany.app.web;

class WebViewActivity$55$1 implements Runnable {
    public final WebViewActivity$55 task;

    public WebViewActivity$55$1(WebViewActivity$55 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        WebViewActivity.initTts(this.task.activity);
    }
}
