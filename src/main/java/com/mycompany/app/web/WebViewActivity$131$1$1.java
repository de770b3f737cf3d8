/*
 * Finishes the activity's tab view on a later main-view pass, after an empty tab list got a home
 * page.
 */
package com.mycompany.app.web;

class WebViewActivity$131$1$1 implements Runnable {
    public final WebViewActivity$131$1 parent;

    public WebViewActivity$131$1$1(WebViewActivity$131$1 webViewActivity$131$1) {
        this.parent = webViewActivity$131$1;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = WebViewActivity.INIT_FLAG;
        this.parent.task.activity.finishTabView();
    }
}
