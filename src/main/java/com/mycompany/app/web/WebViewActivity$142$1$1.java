/*
 * Runnable that finishes the activity's tab view, reaching the activity through parent.parent.
 */
package com.mycompany.app.web;

class WebViewActivity$142$1$1 implements Runnable {
    public final WebViewActivity$142$1 parent;

    public WebViewActivity$142$1$1(WebViewActivity$142$1 a_activity) {
        parent = a_activity;
    }

    @Override
    public final void run() {
        parent.parent.activity.finishTabView();
    }
}
