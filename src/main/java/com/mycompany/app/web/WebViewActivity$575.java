package com.mycompany.app.web;

import android.content.DialogInterface;

/**
 * On dismiss, closes mTmemDialog and clears the field, so a later null check sees the dialog gone.
 * It does nothing when the field is already null.
 */
class WebViewActivity$575 implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public WebViewActivity$575(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (this.activity.mTmemDialog != null) {
            this.activity.mTmemDialog.dismiss();
            this.activity.mTmemDialog = null;
        }
    }
}
