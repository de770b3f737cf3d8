/*
 * Runnable that calls checkVideo(true) on the activity reached through the held
 * WebViewActivity$549 object.
 */
package com.mycompany.app.web;

class WebViewActivity$549$1 implements Runnable {
    public final WebViewActivity$549 activity;

    public WebViewActivity$549$1(final WebViewActivity$549 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.activity.checkVideo(true);
    }
};
