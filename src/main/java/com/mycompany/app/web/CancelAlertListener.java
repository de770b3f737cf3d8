/*
 * When the alert dialog is cancelled, for example by the back key or a touch outside, hands
 * cleanup to the activity's closeAlertDialog.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class CancelAlertListener implements DialogInterface.OnCancelListener
{
    public final WebViewActivity activity;

    public CancelAlertListener(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog)
    {
        int i = WebViewActivity.sInitFlag;
        activity.closeAlertDialog();
    }
}
