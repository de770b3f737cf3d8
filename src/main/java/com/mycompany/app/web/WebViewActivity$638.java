/*
 * Refreshes the activity's current action mode, if there is one, so that its toolbar is placed or
 * redrawn again.
 */
package com.mycompany.app.web;

import android.os.Build;
import android.view.ActionMode;

class WebViewActivity$638 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$638(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void run() {
        ActionMode actionMode = this.activity.mActionMode;
        if (actionMode == null) {
            return;
        }
        try {
            // invalidateContentRect exists only from API 23, so older versions redraw the whole
            // mode instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                actionMode.invalidateContentRect();
            } else {
                actionMode.invalidate();
            }
        } catch (Exception e) {
            // Failures are only logged.
            e.printStackTrace();
        }
    }
}
