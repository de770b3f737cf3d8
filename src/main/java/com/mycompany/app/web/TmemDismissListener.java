/*
 * When the tmem dialog is dismissed, dismisses the activity's tmemDialog and nulls the reference;
 * a repeated callback finds null and does nothing.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class TmemDismissListener implements DialogInterface.OnDismissListener
{
    private final WebViewActivity activity;

    TmemDismissListener(final WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        if(this.activity.tmemDialog != null)
        {
            this.activity.tmemDialog.dismiss();
            this.activity.tmemDialog = null;
        }
    }
}
