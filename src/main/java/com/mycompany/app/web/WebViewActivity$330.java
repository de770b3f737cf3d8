/*
 * Refreshes the open dialog through WebViewActivity.updateOpenDialog, but only while mOpenDialog
 * is set. A run after the field is cleared does nothing.
 */
package com.mycompany.app.web;

class WebViewActivity$330 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$330(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.mOpenDialog == null) {
        } else {
            WebViewActivity.updateOpenDialog(this.activity);
        }
    }
}
