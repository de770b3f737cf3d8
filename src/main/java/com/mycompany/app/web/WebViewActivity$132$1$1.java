/*
 * Finishes the activity's tab view on a later main-view pass, after an empty tab list got a home
 * page.
 */
package com.mycompany.app.web;

class WebViewActivity$132$1$1 implements Runnable {
    public final WebViewActivity$132$1 parent;

    public WebViewActivity$132$1$1(WebViewActivity$132$1 webViewActivity$132$1) {
        this.parent = webViewActivity$132$1;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = WebViewActivity.INIT_FLAG;
        this.parent.task.activity.finishTabView();
    }
}
