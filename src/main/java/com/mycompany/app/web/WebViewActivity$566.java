package com.mycompany.app.web;

import android.content.DialogInterface;

/**
 * Dismiss listener that sends any closing of the dialog to dismissDialogConfirm, the same call the
 * dialog's buttons make.
 */
class WebViewActivity$566 implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public WebViewActivity$566(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.dismissDialogConfirm();
    }
}
