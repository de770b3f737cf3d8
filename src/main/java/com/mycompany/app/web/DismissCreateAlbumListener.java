/*
 * Closes the album-creation dialog held by WebEmgDialog when the owning dialog is dismissed, and
 * clears the reference so it is not dismissed twice or kept reachable.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

import com.mycompany.app.dialog.DialogCreateAlbum;

class DismissCreateAlbumListener implements DialogInterface.OnDismissListener {
    private final WebEmgDialog dialog;

    DismissCreateAlbumListener(WebEmgDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        DialogCreateAlbum createAlbumDialog = dialog.createAlbumDialog;
        if (createAlbumDialog != null) {
            createAlbumDialog.dismiss();
            dialog.createAlbumDialog = null;
        }
    }
}
