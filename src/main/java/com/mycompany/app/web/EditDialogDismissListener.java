/*
 * Clears the activity's edit-area dialog reference when that dialog is dismissed.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class EditDialogDismissListener implements DialogInterface.OnDismissListener {

    private final WebViewActivity activity;

    public EditDialogDismissListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The identity check stops an older dialog's dismissal from clearing a newer dialog
        // already stored in the field.
        if (activity.editAreaDialog == dialog) {
            activity.editAreaDialog.dismiss();
            activity.editAreaDialog = null;
        }
    }
}
