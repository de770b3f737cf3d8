/*
 * On dismiss, delegates to the activity's closeDarkDialog, the same close that
 * DarkSetListener.onDarkApplied performs.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class ContentDismissListener implements DialogInterface.OnDismissListener
{
    private final WebViewActivity activity;

    ContentDismissListener(final WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        this.activity.closeDarkDialog();
    }
}
