/*
 * Runnable posted by WebViewActivity$140$1$2 that finishes the activity's tab view, found through
 * three parent links.
 */
package com.mycompany.app.web;

class WebViewActivity$140$1$2$1 implements Runnable {
    public final WebViewActivity$140$1$2 parent;

    public WebViewActivity$140$1$2$1(WebViewActivity$140$1$2 a_activity) {
        parent = a_activity;
    }

    @Override
    public final void run() {
        parent.parent.parent.activity.finishTabView();
    }
}
