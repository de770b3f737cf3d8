/*
 * First step of the data-clearing chain: clears web storage, then posts ClearDataFollowUpTask on
 * activity.handler, so each clearing call runs as a separate handler message.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class ClearDataStep implements Runnable {
    public final WebViewActivity activity;

    public ClearDataStep(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainUtil.clearWebStorage();
        if (activity.handler == null) {
            return;
        }
        activity.handler.post(new ClearDataFollowUpTask(this));
    }
}
