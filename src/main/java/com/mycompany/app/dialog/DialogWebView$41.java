/*
 * Runnable that puts the pending translation control into mode 1 and then posts the layout step,
 * so the control is installed on a later pass of the handler's queue.
 */
package com.mycompany.app.dialog;

class DialogWebView$41 implements Runnable {
    public final DialogWebView dialog;

    public DialogWebView$41(DialogWebView dialogWebView) {
        this.dialog = dialogWebView;
    }

    @Override
    public final void run() {
        if (this.dialog.pendingControl != null) {
            this.dialog.pendingControl.setMode(1);
        }
        if (this.dialog.handler != null) {
            this.dialog.handler.post(new DialogWebView$41$1(this));
        }
    }
}
