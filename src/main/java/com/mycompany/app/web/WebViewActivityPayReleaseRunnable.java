/*
 * Releases the activity's payment helper and clears the field. A later run, or a run when no
 * helper exists, finds null and does nothing.
 */
package com.mycompany.app.web;

import com.mycompany.app.help.PayHelper;

class WebViewActivityPayReleaseRunnable implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivityPayReleaseRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // Runnable
    public void run() {
        WebViewActivity activity = this.activity;
        PayHelper payHelper = activity.mPayHelper;
        if (payHelper != null) {
            payHelper.release();
            activity.mPayHelper = null;
        }
    }
}
