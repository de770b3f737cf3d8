/*
 * Dismiss listener that, when its dialog closes, also dismisses any album-creation dialog the
 * WebEmgDialog still holds.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

import com.mycompany.app.dialog.DialogCreateAlbum;

class WebEmgDialog$43 implements DialogInterface.OnDismissListener {
    public final WebEmgDialog dialog;

    public WebEmgDialog$43(WebEmgDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int flag = WebEmgDialog.DEFAULT_FLAG;
        WebEmgDialog dialog = this.dialog;
        DialogCreateAlbum createAlbumDialog = dialog.createAlbumDialog;
        if (createAlbumDialog != null) {
            createAlbumDialog.dismiss();
            // Clearing the field makes a repeated dismiss skip this block.
            dialog.createAlbumDialog = null;
        }
    }
}
