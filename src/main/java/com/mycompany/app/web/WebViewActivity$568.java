package com.mycompany.app.web;

import android.content.DialogInterface;

/**
 * On dismiss, closes ttsDialog and clears the field, so a later null check sees the dialog gone.
 * It does nothing when the field is already null.
 */
class WebViewActivity$568 implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public WebViewActivity$568(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (this.activity.ttsDialog != null) {
            this.activity.ttsDialog.dismiss();
            this.activity.ttsDialog = null;
        }
    }
}
