/*
 * Runnable posted by DialogWebView$5; when run, it calls the static DialogWebView.onActionClick
 * for the dialog.
 */
package com.mycompany.app.dialog;

class DialogWebView$5$1 implements Runnable {
    public final DialogWebView$5 parent;

    public DialogWebView$5$1(DialogWebView$5 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        DialogWebView.onActionClick(this.parent.webView);
    }
}
