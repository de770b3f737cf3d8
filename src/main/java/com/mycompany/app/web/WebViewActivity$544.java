package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewActivity$544 implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public WebViewActivity$544(WebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Same order as the emg dialog: nest reset, hmgDialog dismissed and nulled, checkCastButton,
     * bottom sheet closed, global notice posted last.
     */
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.resetNest();
        if (this.activity.hmgDialog != null) {
            this.activity.hmgDialog.dismiss();
            // Nulled so later checks see no open dialog.
            this.activity.hmgDialog = null;
        }
        this.activity.checkCastButton();
        if (this.activity.bottomDialog != null) {
            this.activity.dismissBottomDialog();
        }
        this.activity.post(new WebViewActivity$544$1());
    }
}
