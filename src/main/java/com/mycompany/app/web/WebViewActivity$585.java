package com.mycompany.app.web;

import android.content.DialogInterface;

/**
 * On dismiss, closes privacyDialog and clears the field, so a later null check sees the dialog
 * gone. It does nothing when the field is already null.
 */
class WebViewActivity$585 implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public WebViewActivity$585(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (this.activity.privacyDialog != null) {
            this.activity.privacyDialog.dismiss();
            this.activity.privacyDialog = null;
        }
    }
}
