/*
 * On dismissal, closes the quick delete dialog through the activity and then clears the stored
 * quick delete item, so the next dialog starts without it.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewQuickItemDismissListener implements DialogInterface.OnDismissListener
{
    public final WebViewActivity activity;

    public WebViewQuickItemDismissListener(final WebViewActivity wv)
    {
        activity = wv;
    }

    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        activity.closeQuickDeleteDialog();
        activity.quickDeleteItem = null;
    } // onDismiss(DialogInterface dialog) {...}
}
