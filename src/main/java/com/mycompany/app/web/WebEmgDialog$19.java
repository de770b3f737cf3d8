/*
 * Adds a new WebAppInterface to the dialog's web view under the name "android" and sets jsAdded.
 * It does nothing without a web view. WebEmgDialog$18 removes the interface under the same name.
 */
package com.mycompany.app.web;

import android.webkit.WebView;

class WebEmgDialog$19 implements Runnable {
    public final WebEmgDialog dialog;

    public WebEmgDialog$19(WebEmgDialog webEmgDialog) {
        this.dialog = webEmgDialog;
    }

    @Override
    public final void run() {
        WebEmgDialog webEmgDialog = this.dialog;
        WebView webView = webEmgDialog.webView;
        if (webView == null) {
            return;
        }
        webEmgDialog.jsAdded = true;
        webView.addJavascriptInterface(webEmgDialog.new WebAppInterface(), "android");
    }
}
