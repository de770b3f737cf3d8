/*
 * Handles a tap on the restart dialog's apply text. It takes the dialog and apply views from the
 * activity, shows progress, disables and recolors the apply text, then posts a ClearCacheRunnable
 * built from this listener to the main handler.
 */
package com.mycompany.app.web;

import android.os.Handler;
import android.view.View;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineText;

class RestartClickListener implements View.OnClickListener {
    final RestartDialogListener parent;

    public RestartClickListener(RestartDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        final MyDialogLinear dialogView = parent.activity.restartDialogView;
        final MyLineText confirmText = parent.activity.restartApplyView;
        // Both fields are cleared before the null check, so a second tap finds them null and
        // returns without posting again.
        parent.activity.restartDialogView = null;
        parent.activity.restartApplyView = null;
        if (dialogView == null || confirmText == null) {
            return;
        }

        dialogView.showProgress(0, 0, true, false);
        confirmText.setEnabled(false);
        confirmText.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
        Handler handler = parent.activity.mainHandler;
        if (handler != null) {
            handler.post(new ClearCacheRunnable(this));
        }
    }
}
