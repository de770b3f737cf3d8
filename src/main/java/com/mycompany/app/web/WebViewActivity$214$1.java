package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogSetDesk;

/**
 * The user script update is done: the service is stopped and let go, so the next periodic check
 * can start another. The pages read the stored scripts anew as they finish loading.
 */
class WebViewActivity$214$1 implements DialogSetDesk.SetDeskListener {
    public final WebViewActivity$214 parent;

    public WebViewActivity$214$1(WebViewActivity$214 parent) {
        this.parent = parent;
    }

    @Override
    public final void onDeskChanged(boolean changed) {
        WebViewActivity activity = this.parent.activity;
        if (activity.mScriptSvc != null) {
            activity.mScriptSvc.stop();
            activity.mScriptSvc = null;
        }
    }
}
