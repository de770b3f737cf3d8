/*
 * Click handler for the zip text. When PrefAlbum.askSave is true it opens the confirmation with
 * code 1; otherwise it calls clickDownZip directly.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.pref.PrefAlbum;

class WebEmgDialog$13 implements View.OnClickListener {
    public final WebEmgDialog dialog;

    public WebEmgDialog$13(WebEmgDialog webEmgDialog) {
        this.dialog = webEmgDialog;
    }

    @Override
    public final void onClick(View v) {
        if (PrefAlbum.askSave) {
            WebEmgDialog.showConfirm(this.dialog, 1);
        } else {
            WebEmgDialog.clickDownZip(this.dialog);
        }
    }
}
