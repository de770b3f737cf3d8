/*
 * Runnable that resets the dialog's web view through MainUtil.resetWebView, then clears the
 * urlPosted flag.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebHmgDialog$19 implements Runnable {
    public final WebHmgDialog dialog;

    public WebHmgDialog$19(WebHmgDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        MainUtil.resetWebView(this.dialog.webView);
        this.dialog.urlPosted = false;
    }
}
