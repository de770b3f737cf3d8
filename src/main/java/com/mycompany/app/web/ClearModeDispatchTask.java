package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefWeb;

/**
 * Reads bits of PrefWeb.clearFlags to choose the next step of the data-clearing chain. Form data
 * is cleared inline, then exactly one follow-up task is posted to the main handler, unless that
 * handler is gone, which ends the chain.
 */
class ClearModeDispatchTask implements Runnable {
    private final WebViewActivity activity;

    ClearModeDispatchTask(WebViewActivity parent) {
        activity = parent;
    }

    @Override
    public final void run() {
        if ((PrefWeb.clearFlags & 4) == 4) {
            MainUtil.clearFormData(activity.appContext);
        }
        // Bit 8 takes precedence and starts the cookie chain. Without it, bit 16 goes to
        // CacheClearTask, and with neither bit control goes straight to ExitOrLoadTask. For
        // example, flags 24 post ClearStartTask only.
        if ((PrefWeb.clearFlags & 8) != 8) {
            if ((PrefWeb.clearFlags & 16) != 16) {
                if (activity.mainHandler == null) {
                    return;
                }
                activity.mainHandler.post(new ExitOrLoadTask(activity));
            } else {
                if (activity.mainHandler == null) {
                    return;
                }
                activity.mainHandler.post(new CacheClearTask(activity));
            }
        } else {
            if (activity.mainHandler == null) {
                return;
            }
            activity.mainHandler.post(new ClearStartTask(activity));
        }
    }
}
