/*
 * ZIP button handler: with PrefAlbum.askSave set, it opens the save dialog with argument 1;
 * otherwise it zips the images straight away.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.pref.PrefAlbum;

class WebHmgDialog$13 implements View.OnClickListener {
    public final WebHmgDialog dialog;

    public WebHmgDialog$13(WebHmgDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (PrefAlbum.askSave) {
            WebHmgDialog.showSaveDialog(this.dialog, 1);
        } else {
            WebHmgDialog.zipImages(this.dialog);
        }

    }
}
