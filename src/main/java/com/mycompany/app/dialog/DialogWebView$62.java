/*
 * Dismiss listener for the guide help dialog. Clearing guideHelpDialog here lets $60 open it
 * again, since onGuide only builds a dialog while the field is null.
 */
package com.mycompany.app.dialog;

import android.content.DialogInterface;

class DialogWebView$62 implements DialogInterface.OnDismissListener {
    public final DialogWebView webView;

    public DialogWebView$62(DialogWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (this.webView.guideHelpDialog != null) {
            this.webView.guideHelpDialog.dismiss();
            this.webView.guideHelpDialog = null;
        }
    }
}
