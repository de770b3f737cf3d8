/*
 * Runnable that, when a web view exists, sets urlFiltered and exposes a new WebAppInterface to
 * page scripts under the name "android".
 */
package com.mycompany.app.web;

class WebHmgDialog$18 implements Runnable {
    public final WebHmgDialog dialog;

    public WebHmgDialog$18(WebHmgDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if (this.dialog.webView != null) {
            this.dialog.urlFiltered = true;
            this.dialog.webView.addJavascriptInterface(this.dialog.new WebAppInterface(), "android");
        }
    }
}
