/*
 * Routes any dismissal of the prompt dialog to the activity's closePromptDialog, the same method
 * the cancel listener calls.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class DismissPromptListener implements DialogInterface.OnDismissListener
{
    public final WebViewActivity activity;

    public DismissPromptListener(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        int i = WebViewActivity.sInitFlag;
        activity.closePromptDialog();
    }
}
