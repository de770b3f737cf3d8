/*
 * Forwards the dismissal of the dialog it is attached to onto the activity's onDismissDialog,
 * keeping dismiss handling in that one activity method.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnDismissListener
{
    public final WebViewActivity activity;

    public DismissDialogListener(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        int i = WebViewActivity.sInitFlag;
        activity.onDismissDialog();
    }
}
