/*
 * Runnable that, when the web view exists, sets findActive and registers a new WebAppInterface on
 * it under the name "android" for page scripts.
 */
package com.mycompany.app.dialog;

class DialogWebView$28 implements Runnable {
    public final DialogWebView dialog;

    public DialogWebView$28(DialogWebView dialogWebView) {
        this.dialog = dialogWebView;
    }

    @Override
    public final void run() {
        if (this.dialog.webView == null) {
            return;
        }
        this.dialog.findActive = true;
        this.dialog.webView.addJavascriptInterface(this.dialog.new WebAppInterface(), "android");
    }
}
