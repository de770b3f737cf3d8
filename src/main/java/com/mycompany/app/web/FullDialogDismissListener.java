/*
 * When the full settings dialog is dismissed, dismisses the activity's fullDialog and nulls the
 * reference; a repeated callback finds null and does nothing.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class FullDialogDismissListener implements DialogInterface.OnDismissListener
{
    private final WebViewActivity activity;

    FullDialogDismissListener(final WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        if(this.activity.fullDialog != null)
        {
            this.activity.fullDialog.dismiss();
            this.activity.fullDialog = null;
        }
    }
}
