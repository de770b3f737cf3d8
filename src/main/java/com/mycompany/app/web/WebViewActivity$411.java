/*
 * Resets the pending translation control to step 0 and then posts WebViewActivity$411$1, which
 * positions and shows it on a later main-thread message.
 */
package com.mycompany.app.web;

import android.os.Handler;

class WebViewActivity$411 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$411(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebTransControl transControl = this.activity.pendingTransControl;
        if (transControl != null) {
            transControl.setStep(0);
        }
        Handler handler = this.activity.mainHandler;
        // Without a handler the pending control and anchor stay set and nothing is shown.
        if (handler == null) {
            return;
        }
        handler.post(new WebViewActivity$411$1(this));
    }
}
