package com.mycompany.app.web;

import android.content.DialogInterface;

import com.mycompany.app.dialog.DialogViewTrans;

/**
 * Dismisses the translation view dialog and clears its field.
 */
class WebViewActivity$397 implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public WebViewActivity$397(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        WebViewActivity activity = this.activity;
        DialogViewTrans transDialog = activity.transDialog;
        if (transDialog != null && transDialog == dialog) {
            transDialog.dismiss();
            // Cleared after dismissing so later checks find no open translation dialog; a sheet
            // that a newer one replaced leaves the newer one open.
            activity.transDialog = null;
        }
    }
}
