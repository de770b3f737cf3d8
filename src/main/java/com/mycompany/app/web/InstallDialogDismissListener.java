/*
 * Handles dismissal of the script install dialog by closing it and dropping scriptUrl.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class InstallDialogDismissListener implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public InstallDialogDismissListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.closeInstallDialog();
        // ScriptApplyListener copies scriptUrl before it closes the dialog, so clearing it here
        // does not reach the apply path.
        this.activity.scriptUrl = null;
    }
}
