/*
 * Album button handler: with PrefAlbum.askSave set, it opens the save dialog with argument 2;
 * otherwise it saves the album straight away.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.pref.PrefAlbum;

class WebHmgDialog$14 implements View.OnClickListener {
    public final WebHmgDialog dialog;

    public WebHmgDialog$14(WebHmgDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (PrefAlbum.askSave) {
            WebHmgDialog.showSaveDialog(this.dialog, 2);
        } else {
            WebHmgDialog.saveAlbum(this.dialog);
        }

    }
}
