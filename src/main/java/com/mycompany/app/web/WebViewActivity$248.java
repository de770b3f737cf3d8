/*
 * Clears the activity's mEditFocusing flag when run, the same reset that the edit focus chain
 * performs.
 */
package com.mycompany.app.web;

class WebViewActivity$248 implements Runnable {

    public final WebViewActivity activity;

    public WebViewActivity$248(final WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.mEditFocusing = false;
    }
}
