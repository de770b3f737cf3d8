/*
 * When the open-type dialog is dismissed, dismisses the dialog held in mDialogOpenType and clears
 * the field, so the activity no longer treats it as open.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class OpenTypeDismissListener implements DialogInterface.OnDismissListener {

    public final WebViewActivity activity;

    public OpenTypeDismissListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        WebViewActivity this_ = this.activity;
        if (this_.mDialogOpenType != null) {
            this_.mDialogOpenType.dismiss();
            this_.mDialogOpenType = null;
        }
    }
}
