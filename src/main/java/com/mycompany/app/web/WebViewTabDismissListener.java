/*
 * Closes the tab delete dialog through the activity on dismissal, the same call the retry task
 * makes after a failed delete.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewTabDismissListener implements DialogInterface.OnDismissListener
{
    public final WebViewActivity activity;

    public WebViewTabDismissListener(final WebViewActivity wv)
    {
        activity = wv;
    }

    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        activity.closeTabDeleteDialog();
    }
}
