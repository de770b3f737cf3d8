/*
 * Runnable posted by WebViewActivity$139$1$2 that finishes the activity's tab view, reaching the
 * activity through two parent links and task.
 */
package com.mycompany.app.web;

class WebViewActivity$139$1$2$1 implements Runnable {
    public final WebViewActivity$139$1$2 parent;

    public WebViewActivity$139$1$2$1(WebViewActivity$139$1$2 a_activity) {
        parent = a_activity;
    }

    @Override
    public final void run() {
        parent.parent.task.activity.finishTabView();
    }
}
