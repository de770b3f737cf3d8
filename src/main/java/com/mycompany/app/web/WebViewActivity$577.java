package com.mycompany.app.web;

import android.content.DialogInterface;

/**
 * Dismiss listener that sends any closing of the read dialog to dismissReadDialog, the same call
 * WebViewActivity$576 makes before opening a url.
 */
class WebViewActivity$577 implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public WebViewActivity$577(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.dismissReadDialog();
    }
}
