/*
 * Clears the activity's web-select dialog when it is dismissed, dismissing it and nulling
 * selectDialog; a field that is already null makes the callback do nothing.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class WebSelectDismissListener implements DialogInterface.OnDismissListener {
    private final WebViewActivity activity;

    public WebSelectDismissListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        WebViewActivity act = activity;
        if (act.selectDialog != null) {
            act.selectDialog.dismiss();
            act.selectDialog = null;
        }
    }
}
