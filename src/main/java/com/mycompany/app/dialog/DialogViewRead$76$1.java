package com.mycompany.app.dialog;

/**
 * Posted by DialogViewRead$76 after the speech settings dialog closed: paused reading (state 2)
 * goes on with the next piece.
 */
class DialogViewRead$76$1 implements Runnable {
    public final DialogViewRead$76 outer;

    public DialogViewRead$76$1(DialogViewRead$76 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        this.outer.dialog.readNext(false);
    }
}
