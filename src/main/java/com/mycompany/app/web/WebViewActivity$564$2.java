/*
 * Runnable that calls applyDark on the activity reached through the held WebViewActivity$564
 * object.
 */
package com.mycompany.app.web;

class WebViewActivity$564$2 implements Runnable {
    public final WebViewActivity$564 activity;

    public WebViewActivity$564$2(final WebViewActivity$564 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.activity.applyDark();
    }
};
