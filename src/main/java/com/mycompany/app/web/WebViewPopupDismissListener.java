/*
 * Closes the popup dialog through the activity whenever it is dismissed, which also covers
 * dismissals that do not go through cancel.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewPopupDismissListener implements DialogInterface.OnDismissListener
{
    public final WebViewActivity activity;

    public WebViewPopupDismissListener(final WebViewActivity wv)
    {
        activity = wv;
    }

    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        activity.closePopupDialog();
    }
}
