/*
 * Runnable that, when the dialog's web view still exists, clears findActive and removes the
 * JavaScript interface registered under the name "android".
 */
package com.mycompany.app.dialog;

class DialogWebView$27 implements Runnable {
    public final DialogWebView dialog;

    public DialogWebView$27(DialogWebView dialogWebView) {
        this.dialog = dialogWebView;
    }

    @Override
    public final void run() {
        if (this.dialog.webView == null) {
            return;
        }
        this.dialog.findActive = false;
        this.dialog.webView.removeJavascriptInterface("android");
    }
}
