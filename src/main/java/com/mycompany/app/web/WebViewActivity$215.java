/*
 * Loads user scripts, then checks whether a script update is due. Auto-update must be on and the
 * set number of days must have passed since the stored check time. If so, it stores the current
 * time and queues WebViewActivity$214 to look for scripts with download addresses.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefCore;
import com.mycompany.app.pref.PrefPdf;

class WebViewActivity$215 implements Runnable {

    public final WebViewActivity activity;
    public WebViewActivity$215 (WebViewActivity context) {
        activity = context;
    }

    @Override
    public void run() {
        WebViewActivity.loadUserScripts(activity);
        if (activity.mainView == null || activity.mScriptSvc != null ||
                activity.scriptTime == 0) {
            return;
        }
        if (!PrefPdf.mScriptAuto || PrefPdf.mScriptTime == 0 || PrefPdf.mScriptDays == 0) {
            return;
        }
        long cuurent = System.currentTimeMillis();
        // The long literals make the product a long; for 7 days it is 7*24*60*60*1000 = 604800000
        // ms.
        long duration = PrefPdf.mScriptDays * 24l * 60l * 60l * 1000l;
        if (cuurent >= PrefPdf.mScriptTime + duration) {
            // The new time is saved before the check runs, so a later call within the interval
            // returns early even if the check finds nothing.
            PrefPdf.mScriptTime = cuurent;
            PrefCore pdf = PrefPdf.getPrefCore(activity.context, false);
            pdf.putLong(PrefPdf.mScriptTime, "mScriptTime");
            pdf.apply();
            activity.runTask(new WebViewActivity$214(activity));
        }
    }
}
