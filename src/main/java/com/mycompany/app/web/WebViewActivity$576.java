package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogSetRead;

/**
 * Listener for the read choice dialog.
 */
class WebViewActivity$576 implements DialogSetRead.SetReadListener {
    public final WebViewActivity activity;

    public WebViewActivity$576(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRead(String url, boolean useRead) {
        // The dialog is dismissed first. The url then opens in the reader when useRead is true, or
        // as a normal page load otherwise.
        this.activity.dismissReadDialog();
        if (useRead) {
            this.activity.openReader(url, null, false);
        } else {
            this.activity.loadWebUrl(null, url, false, null);
        }
    }
}
