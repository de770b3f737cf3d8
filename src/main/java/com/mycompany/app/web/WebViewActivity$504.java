/*
 * Dismiss listener that dismisses selectDialog and clears the reference, doing nothing when it is
 * already null.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewActivity$504 implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public WebViewActivity$504(final WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        if (this.activity.selectDialog == null) {
            return;
        }
        this.activity.selectDialog.dismiss();
        this.activity.selectDialog = null;
    }
}
