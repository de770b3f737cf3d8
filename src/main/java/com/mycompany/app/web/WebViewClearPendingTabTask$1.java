/*
 * Main-thread follow-up to the tab reset: loads the tab view for the single remaining tab with a
 * listener that finishes the switch.
 */
package com.mycompany.app.web;

class WebViewClearPendingTabTask$1 implements Runnable {
    public final WebViewClearPendingTabTask task;

    public WebViewClearPendingTabTask$1(WebViewClearPendingTabTask webViewClearPendingTabTask) {
        this.task = webViewClearPendingTabTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = WebViewActivity.INIT_FLAG;
        this.task.activity.loadTabView(new WebViewClearPendingTabTask$1$1(this));
    }
}
