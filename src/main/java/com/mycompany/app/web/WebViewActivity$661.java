/*
 * Dismiss listener for the restart notice. However the dialog is dismissed, the activity's
 * closeRestartDialog is called.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewActivity$661 implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public WebViewActivity$661(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.activity.closeRestartDialog();
    }
}
