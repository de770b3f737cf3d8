package com.mycompany.app.web;

import android.content.DialogInterface;

/**
 * Drops the reference to the script update dialog once it is dismissed, so ScriptApplyListener,
 * which opens one only when updateScriptDialog is null, can open another.
 */
class UpdateDialogDismissListener implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public UpdateDialogDismissListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (this.activity.updateScriptDialog != null) {
            this.activity.updateScriptDialog.dismiss();
            this.activity.updateScriptDialog = null;
        }
    }
}
