/*
 * Removes the "android" JavaScript interface from the dialog's web view and clears jsAdded. It
 * does nothing once the web view is gone. The name must match the one that WebEmgDialog$19 adds.
 */
package com.mycompany.app.web;

import android.webkit.WebView;

class WebEmgDialog$18 implements Runnable {
    public final WebEmgDialog dialog;

    public WebEmgDialog$18(WebEmgDialog webEmgDialog) {
        this.dialog = webEmgDialog;
    }

    @Override
    public final void run() {
        WebEmgDialog webEmgDialog = this.dialog;
        WebView webView = webEmgDialog.webView;
        if (webView == null) {
            return;
        }
        webEmgDialog.jsAdded = false;
        webView.removeJavascriptInterface("android");
    }
}
