/*
 * Runs on the main view after the recent-book records are deleted, and closes the message dialog
 * through closeDialogSetMsg.
 */
package com.mycompany.app.web;

class WebViewActivity$251$1$1 implements Runnable {

    public final WebViewActivity$251$1 owner;

    public WebViewActivity$251$1$1(final WebViewActivity$251$1 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.owner.owner.activity;
        int index = WebViewActivity.sStaticIndex;
        activity.closeDialogSetMsg();
    }
}
