/*
 * Dismiss listener for the seek dialog; any dismissal goes through dismissSeekDialog so the
 * activity's own cleanup runs.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewActivity$420 implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public WebViewActivity$420(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.activity.dismissSeekDialog();
    }
}
