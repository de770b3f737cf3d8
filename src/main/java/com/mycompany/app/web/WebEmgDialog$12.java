/*
 * Click handler for the download text. When PrefAlbum.askSave is true it opens the dialog's
 * confirmation with code 0; otherwise it calls clickDownList at once.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.pref.PrefAlbum;

class WebEmgDialog$12 implements View.OnClickListener {
    public final WebEmgDialog dialog;

    public WebEmgDialog$12(WebEmgDialog webEmgDialog) {
        this.dialog = webEmgDialog;
    }

    @Override
    public final void onClick(View v) {
        if (PrefAlbum.askSave) {
            WebEmgDialog.showConfirm(this.dialog, 0);
        } else {
            WebEmgDialog.clickDownList(this.dialog);
        }
    }
}
