/*
 * When the JavaScript dialog is dismissed, dismisses the activity's javaDialog and nulls the
 * reference; a repeated callback finds null and does nothing.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class JavaDismissListener implements DialogInterface.OnDismissListener
{
    private final WebViewActivity activity;

    JavaDismissListener(final WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        if(this.activity.javaDialog != null)
        {
            this.activity.javaDialog.dismiss();
            this.activity.javaDialog = null;
        }
    }
}
