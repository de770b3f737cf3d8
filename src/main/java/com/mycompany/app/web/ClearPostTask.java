/*
 * Chain step after ClearHttpAuthTask: it clears saved form data through MainUtil, then posts cache
 * clearing if bit 16 of PrefWeb.clearFlags is set, or LoadPageTask if it is not, on the UI
 * handler.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefWeb;

class ClearPostTask implements Runnable {
    public final ClearHttpAuthTask task;

    public ClearPostTask(ClearHttpAuthTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        MainUtil.clearFormData(task.activity.appContext);

        if ((PrefWeb.clearFlags & 16) == 16) {
            if (task.activity.uiHandler != null) {
                task.activity.uiHandler.post(
                        new ClearCacheTask(task.activity));
            }
            return;
        }

        if (task.activity.uiHandler != null) {
            task.activity.uiHandler.post(
                    new LoadPageTask(task.activity));
        }
    }
}
