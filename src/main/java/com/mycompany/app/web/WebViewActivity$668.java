/*
 * Runnable that calls the activity's static updateLoading with false, so that update can be posted
 * or delayed as a task.
 */
package com.mycompany.app.web;

class WebViewActivity$668 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$668(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public void run() {
        WebViewActivity.updateLoading(this.activity, false);
    }
}
