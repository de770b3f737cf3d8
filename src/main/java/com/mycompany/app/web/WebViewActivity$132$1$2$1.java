/*
 * Finishes the activity's tab view, posted after the listener has already switched to view mode 2.
 */
package com.mycompany.app.web;

class WebViewActivity$132$1$2$1 implements Runnable {
    public final WebViewActivity$132$1$2 listener;

    public WebViewActivity$132$1$2$1(WebViewActivity$132$1$2 webViewActivity$132$1$2) {
        this.listener = webViewActivity$132$1$2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = WebViewActivity.INIT_FLAG;
        this.listener.parent.task.activity.finishTabView();
    }
}
