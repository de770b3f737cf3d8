/*
 * Calls the activity's closeRestartDialog whenever the restart dialog is dismissed, however the
 * dismissal happens.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class RestartDismissListener implements DialogInterface.OnDismissListener {
    final WebViewActivity activity;

    public RestartDismissListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.closeRestartDialog();
    }
}
