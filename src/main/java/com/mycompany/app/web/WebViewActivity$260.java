/*
 * Passes the fixed name insta_dummy to addMediaUrl and leaves the user agent and the two other
 * arguments null.
 */
package com.mycompany.app.web;

class WebViewActivity$260 implements Runnable {

    public final WebViewActivity activity;

    public WebViewActivity$260(final WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.activity;
        int index = WebViewActivity.sStaticIndex;
        activity.addMediaUrl("insta_dummy", null, null, null);
    }
}
