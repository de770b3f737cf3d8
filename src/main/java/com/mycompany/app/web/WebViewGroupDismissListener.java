/*
 * On dismissal, closes the group delete dialog through the activity and then clears the stored
 * group, so the group delete listener's onBind returns early afterwards.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewGroupDismissListener implements DialogInterface.OnDismissListener
{
    public final WebViewActivity activity;

    public WebViewGroupDismissListener(final WebViewActivity wv)
    {
        activity = wv;
    }

    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        activity.closeGroupDeleteDialog();
        activity.groupDeleteItem = null;
    } // onDismiss(DialogInterface dialog) {}
}
