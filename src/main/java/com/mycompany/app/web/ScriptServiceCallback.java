/*
 * Listener passed to the MainScriptSvc that ScriptCheckTask starts. On any callback, whatever the
 * flag, it stops that service and clears scriptSvc so a later check can start a new one.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogSetDesk;
import com.mycompany.app.main.MainScriptSvc;

class ScriptServiceCallback implements DialogSetDesk.SetDeskListener {
    public final ScriptCheckTask activityTask;

    public ScriptServiceCallback(ScriptCheckTask scriptCheckTask) {
        this.activityTask = scriptCheckTask;
    }

    @Override
    public final void onDeskChanged(boolean changed) {
        WebViewActivity webViewActivity = this.activityTask.activity;
        MainScriptSvc mainScriptSvc = webViewActivity.scriptSvc;
        if (mainScriptSvc != null) {
            mainScriptSvc.stop();
            webViewActivity.scriptSvc = null;
        }
    }
}
