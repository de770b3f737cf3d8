/*
 * Dismiss listener for the area edit dialog; it dismisses and clears editAreaDialog, so $59$1
 * finds no leftover dialog the next time it opens one.
 */
package com.mycompany.app.dialog;

import android.content.DialogInterface;

class DialogWebView$64 implements DialogInterface.OnDismissListener {
    public final DialogWebView webView;

    public DialogWebView$64(DialogWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (this.webView.editAreaDialog != null) {
            this.webView.editAreaDialog.dismiss();
            this.webView.editAreaDialog = null;
        }
    }
}
