/*
 * Starts the data-clearing chain from PrefWeb.clearFlags. Bit 4 clears web data at once, then one
 * next step is posted to activity.handler: ClearDataStep when bit 8 is set, else ClearCacheTask
 * when bit 16 is set, else CleanupCompleteTask.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefWeb;

class CleanupRunnable implements Runnable {
    public final WebViewActivity activity;

    public CleanupRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if ((PrefWeb.clearFlags & 4) == 4) {
            MainUtil.clearWebData(activity.context);
        }
        if ((PrefWeb.clearFlags & 8) == 8) {
            // With no handler the chain stops here and no later step runs.
            if (activity.handler == null) {
                return;
            }
            activity.handler.post(new ClearDataStep(activity));
        } else if ((PrefWeb.clearFlags & 16) == 16) {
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
