/*
 * Closes the activity's ad dialog when it is dismissed, then nulls adDialog so the field stops
 * holding a closed dialog.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class AdDialogDismissListener implements DialogInterface.OnDismissListener {
    private final WebViewActivity activity;

    public AdDialogDismissListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        WebViewActivity act = activity;
        // The null check makes a repeated dismiss callback do nothing.
        if (act.adDialog != null) {
            act.adDialog.dismiss();
            act.adDialog = null;
        }
    }
}
