/*
 * When the ad-block dialog is dismissed, dismisses the activity's adblockDialog and clears the
 * reference; the null check makes a repeated dismiss callback do nothing.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class AdblockDismissListener implements DialogInterface.OnDismissListener
{
    private final WebViewActivity activity;

    AdblockDismissListener(final WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        if(this.activity.adblockDialog != null)
        {
            this.activity.adblockDialog.dismiss();
            this.activity.adblockDialog = null;
        }
    }
}
