/*
 * Reloads the dialog's current URL in its web view, resetting loadState to 0 first; does nothing
 * once the web view is gone.
 */
package com.mycompany.app.web;

class ReloadRunnable implements Runnable {
    private final WebEmgDialog.LocalWebViewClient webViewClient;

    ReloadRunnable(WebEmgDialog.LocalWebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }

    @Override
    public final void run() {
        WebEmgDialog dialog = webViewClient.dialog;
        if (dialog.webView == null) {
            return;
        }
        dialog.loadState = 0;
        dialog.webView.loadNestUrl(dialog.currentUrl, null);
    }
}
