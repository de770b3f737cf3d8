/*
 * Runnable that calls closeTabDelete on the activity, reached through task, clickListener and
 * botListener.
 */
package com.mycompany.app.web;

class WebViewActivity$476$1$1$1 implements Runnable {
    public final WebViewActivity$476$1$1 task;

    public WebViewActivity$476$1$1$1(WebViewActivity$476$1$1 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.clickListener.botListener.activity.closeTabDelete();
    }
}
