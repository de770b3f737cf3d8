/*
 * Dismiss listener that closes the bottom dialog and then runs one of three adapter actions chosen
 * by the action code given at construction.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class WebHmgDialog$31 implements DialogInterface.OnDismissListener {
    public final WebHmgDialog dialog;
    public final int action;

    public WebHmgDialog$31(
            WebHmgDialog dialog,
            int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.dialog.dismissBottomDialog();
        // 0 calls downloadListFromAdapter and 1 calls downloadZipFromAdapter; any other value,
        // including negatives, calls createAlbumFromAdapter.
        if (this.action == 0) {
            WebHmgDialog.downloadListFromAdapter(this.dialog);
        } else if (this.action == 1) {
            WebHmgDialog.downloadZipFromAdapter(this.dialog);
        } else {
            WebHmgDialog.createAlbumFromAdapter(this.dialog);
        }
    }
}
