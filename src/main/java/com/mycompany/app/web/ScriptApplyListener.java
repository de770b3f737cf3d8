/*
 * Runs when the install dialog's apply button is pressed: it closes that dialog and opens a
 * DialogUpdateScript for the script url, with a listener that clears the dialog on dismiss.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogSetFull;
import com.mycompany.app.dialog.DialogUpdateScript;

class ScriptApplyListener implements DialogSetFull.DialogApplyListener {
    public final WebViewActivity activity;

    public ScriptApplyListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void onApply() {
        // Copied and cleared before closeInstallDialog, so the url survives even if closing fires
        // InstallDialogDismissListener, which also nulls scriptUrl.
        String url = this.activity.scriptUrl;
        this.activity.scriptUrl = null;
        this.activity.closeInstallDialog();
        // At most one update dialog is open at a time, and none opens once the activity is
        // closing.
        if (!this.activity.isClosing && this.activity.updateScriptDialog == null) {
            if (this.activity.updateScriptDialog != null) {
                this.activity.updateScriptDialog.dismiss();
                this.activity.updateScriptDialog = null;
            }
            this.activity.updateScriptDialog = new DialogUpdateScript(this.activity, null, null, url, new UpdateScriptListener(this.activity));
            this.activity.updateScriptDialog.setOnDismissListener(new UpdateDialogDismissListener(this.activity));
        }
    }
}
