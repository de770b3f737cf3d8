/*
 * Runnable posted by $6; when run, it calls the static DialogWebView.loadInput for the dialog.
 */
package com.mycompany.app.dialog;

class DialogWebView$6$1 implements Runnable {
    public final DialogWebView$6 parent;

    public DialogWebView$6$1(DialogWebView$6 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        DialogWebView.loadInput(this.parent.webView);
    }
}
