/*
 * Click handler for the album text. When PrefAlbum.askSave is true it opens the confirmation with
 * code 2; otherwise it calls clickCreateAlbum directly.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.pref.PrefAlbum;

class WebEmgDialog$14 implements View.OnClickListener {
    public final WebEmgDialog dialog;

    public WebEmgDialog$14(WebEmgDialog webEmgDialog) {
        this.dialog = webEmgDialog;
    }

    @Override
    public final void onClick(View v) {
        if (PrefAlbum.askSave) {
            WebEmgDialog.showConfirm(this.dialog, 2);
        } else {
            WebEmgDialog.clickCreateAlbum(this.dialog);
        }
    }
}
