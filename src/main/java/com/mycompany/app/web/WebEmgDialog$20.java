/*
 * Destroys the dialog's web view through MainUtil.destroyWebView and then clears destroyPending.
 * The flag stays set until the destroy call has returned.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebEmgDialog$20 implements Runnable {
    public final WebEmgDialog dialog;

    public WebEmgDialog$20(WebEmgDialog webEmgDialog) {
        this.dialog = webEmgDialog;
    }

    @Override
    public final void run() {
        WebEmgDialog webEmgDialog = this.dialog;
        MainUtil.destroyWebView(webEmgDialog.webView);
        webEmgDialog.destroyPending = false;
    }
}
