/*
 * Runnable from the web view client that only refreshes the web view through updateView, without
 * the applyOnLoad page step; it does nothing once the view is null.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.web.WebNestView;

class DialogSeekWeb$LocalWebViewClient$3 implements Runnable {
    public final DialogSeekWeb.LocalWebViewClient client;

    public DialogSeekWeb$LocalWebViewClient$3(DialogSeekWeb.LocalWebViewClient localWebViewClient) {
        this.client = localWebViewClient;
    }

    @Override
    public final void run() {
        WebNestView webView = this.client.dialog.webView;
        if (webView == null) {
            return;
        }
        webView.updateView(true, -1, null);
    }
}
