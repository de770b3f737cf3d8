/*
 * Dismiss listener that sends every close of the dialog it is attached to on to the activity's
 * dismissCaptureDialog.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewActivity$383 implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public WebViewActivity$383(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.activity.dismissCaptureDialog();
    }
}
