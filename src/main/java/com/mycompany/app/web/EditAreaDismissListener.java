/*
 * Clears the activity's edit-area dialog field when that same dialog is dismissed, so later code
 * no longer sees an open editor.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class EditAreaDismissListener implements DialogInterface.OnDismissListener {
    
    private final WebViewActivity activity;
    
    EditAreaDismissListener(WebViewActivity Activity) {
        activity = Activity;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
        // The identity check ignores a dialog that is no longer the one stored in the field.
        if (activity.editAreaDialog == dialog) {
            activity.editAreaDialog.dismiss();
            activity.editAreaDialog = null;
        }
    }
}
