/*
 * Runnable that, when a web view exists, clears urlFiltered and removes the "android" JavaScript
 * interface; WebHmgDialog$18 does the reverse.
 */
package com.mycompany.app.web;

class WebHmgDialog$17 implements Runnable {
    public final WebHmgDialog dialog;

    public WebHmgDialog$17(WebHmgDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if (this.dialog.webView != null) {
            this.dialog.urlFiltered = false;
            this.dialog.webView.removeJavascriptInterface("android");
        }
    }
}
