/*
 * Click handler that opens an image-type dialog for the owning WebHmgDialog's imageItem, but only
 * when an activity exists and no other dialog is open.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.dialog.DialogImageType;

class WebHmgDialog$3 implements View.OnClickListener {
    public final WebHmgDialog dialog;

    public WebHmgDialog$3(WebHmgDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (this.dialog.activity != null && !this.dialog.hasOpenDialog()) {
            // Any earlier image-type dialog is dismissed and dropped first, so the field never
            // holds two live instances.
            if (this.dialog.imageTypeDialog != null) {
                this.dialog.imageTypeDialog.dismiss();
                this.dialog.imageTypeDialog = null;
            }
            this.dialog.imageTypeDialog = new DialogImageType(this.dialog.activity, this.dialog.imageItem, new WebHmgDialog$32(this.dialog));
            // The dismiss listener is attached after construction so it can act on the new
            // instance in the field.
            this.dialog.imageTypeDialog.setOnDismissListener(new WebHmgDialog$33(this.dialog));
        }
    }
}
