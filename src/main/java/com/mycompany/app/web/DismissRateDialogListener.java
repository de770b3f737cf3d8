/*
 * On dismiss, releases the activity's rate dialog and brings rateEnabled in line with
 * PrefZtwo.useRate. Only a change from off to on posts ApplyRateThemeTask to the root view.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

import com.mycompany.app.pref.PrefZtwo;

class DismissRateDialogListener implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public DismissRateDialogListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The stored dialog is dismissed and cleared first, so RequestPlaybackRateTask, which
        // checks rateDialog, stops running its script.
        if (this.activity.rateDialog != null) {
            this.activity.rateDialog.dismiss();
            this.activity.rateDialog = null;
        }
        boolean useRate = PrefZtwo.useRate;
        // An unchanged setting needs no work, and a change to off only records the new value.
        if (this.activity.rateEnabled == useRate) {
            return;
        }
        this.activity.rateEnabled = useRate;
        if (!useRate) {
            return;
        }
        if (this.activity.rootView == null) {
            return;
        }
        this.activity.rootView.post(new ApplyRateThemeTask(this));
    }
}
