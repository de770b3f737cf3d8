/*
 * Runnable that reloads the dialog's current URL in its web view after resetting loadState to 0,
 * and does nothing once the web view is null.
 */
package com.mycompany.app.web;

class WebEmgDialog$LocalWebViewClient$1 implements Runnable {
    public final WebEmgDialog.LocalWebViewClient this$1;

    public WebEmgDialog$LocalWebViewClient$1(WebEmgDialog.LocalWebViewClient this$1) {
        this.this$1 = this$1;
    }

    @Override
    public final void run() {
        WebEmgDialog dialog = this$1.this$0;
        WebNestView webView = dialog.webView;
        if (webView == null) {
            return;
        }
        dialog.loadState = 0;
        webView.loadUrl(dialog.currentUrl, null);
    }
}
