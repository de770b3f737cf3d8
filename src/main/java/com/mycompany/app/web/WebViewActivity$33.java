/*
 * Re-enables the cast button if it exists and is disabled. A missing or already enabled button is
 * left as is, so running this again changes nothing.
 */
package com.mycompany.app.web;

class WebViewActivity$33 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$33(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.mCastButton != null) {
            if (!this.activity.mCastButton.isEnabled()) {
                this.activity.mCastButton.setEnabled(true);
            }
        }

    }
}
