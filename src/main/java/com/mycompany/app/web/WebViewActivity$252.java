/*
 * Dismiss listener for the message dialog that calls closeDialogSetMsg, the same call the Apply
 * task makes after deleting the records.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewActivity$252 implements DialogInterface.OnDismissListener {

    public final WebViewActivity activity;

    public WebViewActivity$252(final WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        WebViewActivity activity = this.activity;
        int index = WebViewActivity.sStaticIndex;
        activity.closeDialogSetMsg();
    }
}
