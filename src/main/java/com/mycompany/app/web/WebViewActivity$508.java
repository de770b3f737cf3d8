package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewActivity$508 implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public WebViewActivity$508(WebViewActivity aThis) {
        this.activity = aThis;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Clearing the field after dismissing lets a later dialog be created; a repeat call finds
        // it null.
        if (this.activity.webSelectDialog != null) {
            this.activity.webSelectDialog.dismiss();
            this.activity.webSelectDialog = null;
        }
    }
}
