/*
 * Advances the dialog once after a skip click, then clears busy so that clicks are accepted again.
 */
package com.mycompany.app.dialog;

class DialogUpdateScript$3$1 implements Runnable {
    public final DialogUpdateScript$3 listener;

    public DialogUpdateScript$3$1(DialogUpdateScript$3 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        DialogUpdateScript.advance(listener.dialog);
        listener.dialog.busy = false;
    }
}
