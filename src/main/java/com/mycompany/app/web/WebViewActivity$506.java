/*
 * Delayed runnable that loads the home page; WebViewActivity$505$1 posts it one second ahead of a
 * tab restore.
 */
package com.mycompany.app.web;

class WebViewActivity$506 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$506(final WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.loadHomePage();
    }
}
