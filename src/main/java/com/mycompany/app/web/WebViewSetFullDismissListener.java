/*
 * Closes the set-full dialog through the activity on dismissal, using the same close call the
 * apply listener makes before its adapter call.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewSetFullDismissListener implements DialogInterface.OnDismissListener
{
    public final WebViewActivity activity;

    public WebViewSetFullDismissListener(final WebViewActivity wv)
    {
        activity = wv;
    }

    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        activity.closeSetFullDialog();
    } // onDismiss(DialogInterface dialog) {}
}
