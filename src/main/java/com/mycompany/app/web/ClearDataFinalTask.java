/*
 * Last step of the chain begun by ClearDataStep: it clears form data, then posts ClearCacheTask
 * when clearFlags bit 16 is set, otherwise CleanupCompleteTask, the same choice CleanupRunnable
 * makes without bit 8.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefWeb;

class ClearDataFinalTask implements Runnable {
    public final ClearDataFollowUpTask listener;

    public ClearDataFinalTask(ClearDataFollowUpTask listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        ClearDataFollowUpTask listener = this.listener;
        MainUtil.clearFormData(listener.listener.activity.context);
        // The activity is reached through two listener links, ClearDataFollowUpTask and then
        // ClearDataStep.
        WebViewActivity activity = listener.listener.activity;
        if ((PrefWeb.clearFlags & 0x10) == 16) {
            if (activity.handler == null) {
                return;
            }
            activity.handler.post(new ClearCacheTask(activity));
        } else {
            if (activity.handler == null) {
                return;
            }
            activity.handler.post(new CleanupCompleteTask(activity));
        }
    }
}
