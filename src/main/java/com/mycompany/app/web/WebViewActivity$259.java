/*
 * Passes the fixed name face_dummy to addMediaUrl and leaves the user agent and the two remaining
 * arguments null.
 */
package com.mycompany.app.web;

class WebViewActivity$259 implements Runnable {

    public final WebViewActivity activity;

    public WebViewActivity$259(final WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.activity;
        int index = WebViewActivity.sStaticIndex;
        activity.addMediaUrl("face_dummy", null, null, null);
    }
}
