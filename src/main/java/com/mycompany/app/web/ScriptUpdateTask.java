package com.mycompany.app.web;

import com.mycompany.app.pref.PrefCore;
import com.mycompany.app.pref.PrefPdf;

/**
 * Prepares scripts. When auto update is on and its interval in days has passed since the last
 * check, it saves the new check time and runs ScriptCheckTask.
 */
class ScriptUpdateTask implements Runnable {
    public final WebViewActivity activity;

    public ScriptUpdateTask(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void run() {
        WebViewActivity.prepareScripts(this.activity);
        // No check runs while a script service is already running or there is no root view.
        if (this.activity.rootView != null && this.activity.scriptSvc == null) {
            if (this.activity.scriptCheckStamp != 0) {
                // Auto update being off, a zero stored time or zero days each disable the check.
                if (!(!PrefPdf.mScriptAuto || PrefPdf.mScriptTime == 0 || PrefPdf.mScriptDays == 0)) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Interval is stored in days
                    if (currentTimeMillis >= (((long) PrefPdf.mScriptDays) * 86400000) + PrefPdf.mScriptTime) {
                        // The time is saved before the check starts, so repeated runs inside the
                        // interval do nothing.
                        PrefPdf.mScriptTime = currentTimeMillis;
                        PrefCore core = PrefPdf.getPrefCore(this.activity.context, false);
                        core.putLong(PrefPdf.mScriptTime, "mScriptTime");
                        core.apply();
                        this.activity.runTask(new ScriptCheckTask(this.activity));
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
