/*
 * Finishes the activity's tab view, posted after the listener has switched to view mode 2 for the
 * single reset tab.
 */
package com.mycompany.app.web;

class WebViewClearPendingTabTask$1$1$1 implements Runnable {
    public final WebViewClearPendingTabTask$1$1 listener;

    public WebViewClearPendingTabTask$1$1$1(WebViewClearPendingTabTask$1$1 webViewClearPendingTabTask$1$1) {
        this.listener = webViewClearPendingTabTask$1$1;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int unused = WebViewActivity.INIT_FLAG;
        this.listener.parent.task.activity.finishTabView();
    }
}
