/*
 * Runnable posted by the URL field's editor-action listener; it calls DialogWebView.loadTypedUrl
 * on the outer dialog.
 */
package com.mycompany.app.dialog;

class DialogWebView$3$1 implements Runnable {
    public final DialogWebView$3 parent;

    public DialogWebView$3$1(DialogWebView$3 dialogWebView$3) {
        this.parent = dialogWebView$3;
    }

    @Override
    public final void run() {
        DialogWebView.loadTypedUrl(this.parent.dialog);
    }
}
