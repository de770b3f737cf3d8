/*
 * Dismiss listener for the area guide dialog; it dismisses the dialog and nulls guideAreaDialog,
 * so the field does not keep holding a dialog that has closed.
 */
package com.mycompany.app.dialog;

import android.content.DialogInterface;

class DialogWebView$61 implements DialogInterface.OnDismissListener {
    public final DialogWebView webView;

    public DialogWebView$61(DialogWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (this.webView.guideAreaDialog != null) {
            this.webView.guideAreaDialog.dismiss();
            this.webView.guideAreaDialog = null;
        }
    }
}
