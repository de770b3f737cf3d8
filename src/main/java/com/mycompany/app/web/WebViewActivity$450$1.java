/*
 * Takes the pending area command from the activity and normalizes it from a JavaScript result
 * string. If nothing usable remains it shows a toast; otherwise it opens a fresh DialogEditArea
 * for the command, with WebViewActivity$454 as its callback and WebViewActivity$455 as its dismiss
 * listener.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.dialog.DialogEditArea;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$450$1 implements Runnable {
    public final WebViewActivity$450 parent;

    public WebViewActivity$450$1(WebViewActivity$450 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        String command = this.parent.activity.mAreaCommand;
        // Cleared before any check, so a stale command is not reused even when the activity has
        // finished or a dialog is showing.
        this.parent.activity.mAreaCommand = null;
        if (!this.parent.activity.isFinished && !this.parent.activity.isDialogShown()) {
            if (TextUtils.isEmpty(command)) {
                command = null;
            } else {
                command = MainUtil.trimJsResult(MainUtil.parseJsString(command));
                // Literal "null" or "undefined" results from the page count as no command.
                if (TextUtils.isEmpty(command) || "null".equals(command) || "undefined".equals(command)) {
                    command = null;
                }
            }
            if (TextUtils.isEmpty(command)) {
                MainUtil.showToast(this.parent.activity, R.string.backup_target);
                return;
            }
            // Any previous dialog is dismissed first, so the activity holds only one edit-area
            // dialog.
            if (this.parent.activity.editAreaDialog != null) {
                this.parent.activity.editAreaDialog.dismiss();
                this.parent.activity.editAreaDialog = null;
            }
            this.parent.activity.editAreaDialog = new DialogEditArea(this.parent.activity, this.parent.activity.loadedUrl, this.parent.activity.mLoadedHost, command, this.parent.activity.mViewType == 3 && this.parent.activity.viewReady, new WebViewActivity$454(this.parent.activity));
            this.parent.activity.editAreaDialog.setOnDismissListener(new WebViewActivity$455(this.parent.activity));
        }
    }
}
