/*
 * Routes dismissal of the guide dialog to closeGuideDialog, the same call the guide's apply and
 * install buttons make.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class GuideDismissListener implements DialogInterface.OnDismissListener
{
    private final WebViewActivity activity;

    GuideDismissListener(final WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        this.activity.closeGuideDialog();
    }
}
