/*
 * Runnable whose only work is to dismiss the DialogWebView it was built with.
 */
package com.mycompany.app.dialog;

class DialogWebView$30 implements Runnable {
    public final DialogWebView dialog;

    public DialogWebView$30(DialogWebView dialogWebView) {
        this.dialog = dialogWebView;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
    }
}
