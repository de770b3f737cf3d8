/*
 * When the TTS dialog is dismissed, dismisses the activity's useTtsDialog and nulls the reference;
 * a repeated callback finds null and does nothing.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class UseTtsDismissListener implements DialogInterface.OnDismissListener
{
    private final WebViewActivity activity;

    UseTtsDismissListener(final WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        if(this.activity.useTtsDialog != null)
        {
            this.activity.useTtsDialog.dismiss();
            this.activity.useTtsDialog = null;
        }
    }
}
