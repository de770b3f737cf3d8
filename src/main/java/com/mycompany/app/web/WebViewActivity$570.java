package com.mycompany.app.web;

import android.content.DialogInterface;

/**
 * On dismiss, closes adblockDialog and clears the field, so a later null check sees the dialog
 * gone. It does nothing when the field is already null.
 */
class WebViewActivity$570 implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public WebViewActivity$570(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (this.activity.adblockDialog != null) {
            this.activity.adblockDialog.dismiss();
            this.activity.adblockDialog = null;
        }
    }
}
