/*
 * Dismiss listener that calls closeConfirmDialog, so the closing step runs on any dismissal and
 * not only after a button press.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewActivity$245 implements DialogInterface.OnDismissListener {

    public final WebViewActivity activity;

    public WebViewActivity$245(final WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        WebViewActivity activity = this.activity;
        int index = WebViewActivity.sStaticIndex;
        activity.closeConfirmDialog();
    }
}
