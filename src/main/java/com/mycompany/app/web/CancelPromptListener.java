/*
 * When the prompt dialog is cancelled, for example by the back key or a touch outside, hands
 * cleanup to the activity's closePromptDialog.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class CancelPromptListener implements DialogInterface.OnCancelListener
{
    public final WebViewActivity activity;

    public CancelPromptListener(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog)
    {
        int i = WebViewActivity.sInitFlag;
        activity.closePromptDialog();
    }
}
