/*
 * When the dialog closes, this dismisses and forgets the activity's guide dialog, so a new one can
 * be created later.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class GuideDialogDismissListener implements DialogInterface.OnDismissListener {

    private final WebViewActivity activity;

    public GuideDialogDismissListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The dialog argument is not compared with the stored dialog.
        if (activity.guideAreaDialog != null) {
            activity.guideAreaDialog.dismiss();
            activity.guideAreaDialog = null;
        }
    }
}
