/*
 * Dismiss listener for the desktop-mode dialog; any dismissal goes through dismissDeskDialog so
 * the activity's own cleanup runs.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewActivity$418 implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public WebViewActivity$418(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.activity.dismissDeskDialog();
    }
}
