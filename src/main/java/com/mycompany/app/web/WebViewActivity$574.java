package com.mycompany.app.web;

import android.content.DialogInterface;

/**
 * On dismiss, closes javaDialog and clears the field, so a later null check sees the dialog gone.
 * It does nothing when the field is already null.
 */
class WebViewActivity$574 implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public WebViewActivity$574(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (this.activity.javaDialog != null) {
            this.activity.javaDialog.dismiss();
            this.activity.javaDialog = null;
        }
    }
}
