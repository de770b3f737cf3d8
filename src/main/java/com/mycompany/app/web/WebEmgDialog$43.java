package com.mycompany.app.web;

import android.content.DialogInterface;

import com.mycompany.app.dialog.DialogCreateAlbum;

class WebEmgDialog$43 implements DialogInterface.OnDismissListener {
    public final WebEmgDialog this$0;

    public WebEmgDialog$43(WebEmgDialog this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int flag = WebEmgDialog.DEFAULT_FLAG;
        WebEmgDialog dialog = this.this$0;
        // Dismiss and clear the field, so a later null check sees no album dialog and no dismissed
        // one is kept.
        DialogCreateAlbum createAlbumDialog = dialog.createAlbumDialog;
        if (createAlbumDialog != null) {
            createAlbumDialog.dismiss();
            dialog.createAlbumDialog = null;
        }
    }
}
