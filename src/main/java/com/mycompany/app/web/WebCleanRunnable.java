/*
 * First stage of the clean-up chain: frees memory, then posts the cache-clearing stage to the main
 * handler, so the stages run one after another in order.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebCleanRunnable implements Runnable {
    public final WebViewActivity activity;
    public WebCleanRunnable(WebViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        MainUtil.releaseMemory();
        // With no main handler the chain ends here, and neither later stage runs.
        if (activity.mainHandler == null) {
            return;
        }
        activity.mainHandler.post(new WebCleanStepRunnable(this));
    }
}
