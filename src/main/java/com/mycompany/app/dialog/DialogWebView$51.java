/*
 * Dismiss listener for the language dialog; dismissTransLang runs however the dialog was closed,
 * whether by a pick or by any other path.
 */
package com.mycompany.app.dialog;

import android.content.DialogInterface;

class DialogWebView$51 implements DialogInterface.OnDismissListener {
    public final DialogWebView webView;

    public DialogWebView$51(DialogWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.webView.dismissTransLang();
    }
}
