/*
 * Posted to the main view once recent-book records are deleted; it closes the activity's recent
 * dialog.
 */
package com.mycompany.app.web;

class WebViewActivity$251$3$1$1 implements Runnable {
    public final WebViewActivity$251$3$1 parent;

    public WebViewActivity$251$3$1$1(WebViewActivity$251$3$1 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // Walks back through the deleting task, click listener and owner to reach the activity.
        WebViewActivity activity = this.parent.parent.parent.activity;
        int initState = WebViewActivity.sInitState;
        activity.dismissRecentDialog();
    }
}
