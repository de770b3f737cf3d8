/*
 * Routes the dismissal of the quick edit dialog to the activity's close method, the same one the
 * quick edit listener calls after a save.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewQuickEditDismissListener implements DialogInterface.OnDismissListener
{
    public final WebViewActivity activity;

    public WebViewQuickEditDismissListener(final WebViewActivity wv)
    {
        activity = wv;
    }

    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        activity.closeQuickEditDialog();
    } // onDismiss(DialogInterface dialog) {...}
}
