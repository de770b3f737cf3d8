/*
 * Runnable that calls refreshView(false) on the activity reached through the stored
 * WebViewActivity$54 task.
 */
package com.mycompany.app.web;

class WebViewActivity$54$1 implements Runnable {
    public final WebViewActivity$54 task;

    public WebViewActivity$54$1(WebViewActivity$54 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.activity.refreshView(false);
    }
}
