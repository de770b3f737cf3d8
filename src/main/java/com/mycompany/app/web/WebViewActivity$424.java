/*
 * Dismiss listener for the popup-URL dialog; any dismissal goes through dismissPopupDialog.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewActivity$424 implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public WebViewActivity$424(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.activity.dismissPopupDialog();
    }
}
