/*
 * Calls updateWebLayout(true) on the activity, so the layout update can be posted and run later.
 */
package com.mycompany.app.web;

class WebViewActivity$102 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$102(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.updateWebLayout(true);
    }
}
