/*
 * Sends every dismissal of the dialog it is attached to through closeStorageDialog, the same
 * cleanup path the dialog's own buttons use.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class WebDialogDismissListener implements DialogInterface.OnDismissListener
{
    public final WebViewActivity activity;

    public WebDialogDismissListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.activity.closeStorageDialog();
    }
}
