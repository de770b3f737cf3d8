/*
 * Attached by PermissionUpdateRunnable to each permission dialog it builds; on dismissal it calls
 * closePermissionDialog, the method both dialog buttons call first.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class DismissPermissionListener implements DialogInterface.OnDismissListener
{
    public final WebViewActivity activity;

    public DismissPermissionListener(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        int i = WebViewActivity.sInitFlag;
        activity.closePermissionDialog();
    }
}
