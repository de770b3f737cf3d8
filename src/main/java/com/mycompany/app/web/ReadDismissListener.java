/*
 * Sends dismissal of the read dialog to closeReadDialog, the same close ReadSetListener performs
 * before opening a chosen URL.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class ReadDismissListener implements DialogInterface.OnDismissListener
{
    private final WebViewActivity activity;

    ReadDismissListener(final WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        this.activity.closeReadDialog();
    }
}
