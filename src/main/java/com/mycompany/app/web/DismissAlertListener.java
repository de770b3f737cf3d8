/*
 * Routes any dismissal of the alert dialog to the activity's closeAlertDialog, the same method the
 * cancel listener and the confirm button call.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class DismissAlertListener implements DialogInterface.OnDismissListener
{
    public final WebViewActivity activity;

    public DismissAlertListener(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        int i = WebViewActivity.sInitFlag;
        activity.closeAlertDialog();
    }
}
