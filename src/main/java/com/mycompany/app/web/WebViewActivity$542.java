package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewActivity$542 implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public WebViewActivity$542(WebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Order: nest state reset, emgDialog dismissed and nulled, checkCastButton, then any bottom
     * sheet is closed; the global notice is posted last.
     */
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.resetNest();
        if (this.activity.emgDialog != null) {
            this.activity.emgDialog.dismiss();
            // Nulled so later checks see no open dialog.
            this.activity.emgDialog = null;
        }
        this.activity.checkCastButton();
        if (this.activity.bottomDialog != null) {
            this.activity.dismissBottomDialog();
        }
        this.activity.post(new WebViewActivity$542$1());
    }
}
