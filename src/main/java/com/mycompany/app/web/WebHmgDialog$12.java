/*
 * Download button handler: with PrefAlbum.askSave set, it opens the save dialog with argument 0;
 * otherwise it downloads the images straight away.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.pref.PrefAlbum;

class WebHmgDialog$12 implements View.OnClickListener {
    public final WebHmgDialog dialog;

    public WebHmgDialog$12(WebHmgDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (PrefAlbum.askSave) {
            WebHmgDialog.showSaveDialog(this.dialog, 0);
        } else {
            WebHmgDialog.downloadImages(this.dialog);
        }

    }
}
