/*
 * Closes the JavaScript dialog through the activity when it is cancelled. Unlike the apply
 * listener, it does not confirm the pending result.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewJsCancelListener implements DialogInterface.OnCancelListener
{
    public final WebViewActivity activity;

    public WebViewJsCancelListener(final WebViewActivity wv)
    {
        activity = wv;
    }

    @Override
    public final void onCancel(DialogInterface dialog)
    {
        activity.closeJsDialog();
    }
}
