/*
 * When the authentication dialog is dismissed, dismisses the dialog the activity holds and clears
 * that field, so the activity no longer keeps a reference to it.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class DismissAuthListener implements DialogInterface.OnDismissListener
{
    public final WebViewActivity activity;

    public DismissAuthListener(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        int i = WebViewActivity.sInitFlag;
        if (activity.mAuthDialog != null)
        {
            activity.mAuthDialog.dismiss();
            activity.mAuthDialog = null;
        }
    }
}
