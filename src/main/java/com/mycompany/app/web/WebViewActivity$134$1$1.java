/*
 * Finishes the activity's tab view on a later main-view pass, after the replacement page is
 * opened.
 */
package com.mycompany.app.web;

class WebViewActivity$134$1$1 implements Runnable {
    public final WebViewActivity$134$1 parent;

    public WebViewActivity$134$1$1(WebViewActivity$134$1 webViewActivity$134$1) {
        this.parent = webViewActivity$134$1;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = WebViewActivity.INIT_FLAG;
        this.parent.task.activity.finishTabView();
    }
}
