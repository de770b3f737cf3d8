/*
 * When the open-type dialog is dismissed, it dismisses the activity's dialog and clears the field;
 * the null check makes a repeated callback harmless.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

import com.mycompany.app.dialog.DialogOpenType;

class WebViewActivity$421 implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public WebViewActivity$421(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        DialogOpenType openTypeDialog = this.activity.openTypeDialog;
        if (openTypeDialog != null) {
            openTypeDialog.dismiss();
            this.activity.openTypeDialog = null;
        }
    }
}
