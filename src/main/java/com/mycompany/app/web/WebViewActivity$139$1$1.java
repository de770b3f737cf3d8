/*
 * Runnable that, when run, asks the activity reached through parent.task to finish its tab view.
 */
package com.mycompany.app.web;

class WebViewActivity$139$1$1 implements Runnable {
    public final WebViewActivity$139$1 parent;

    public WebViewActivity$139$1$1(WebViewActivity$139$1 a_activity) {
        parent = a_activity;
    }

    @Override
    public final void run() {
        parent.task.activity.finishTabView();
    }
}
