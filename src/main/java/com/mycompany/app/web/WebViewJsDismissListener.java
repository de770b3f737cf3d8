/*
 * Closes the JavaScript dialog through the activity on dismissal, without touching the pending
 * result that the apply listener confirms.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewJsDismissListener implements DialogInterface.OnDismissListener
{
    public final WebViewActivity activity;

    public WebViewJsDismissListener(final WebViewActivity wv)
    {
        activity = wv;
    }

    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        activity.closeJsDialog();
    }
}
