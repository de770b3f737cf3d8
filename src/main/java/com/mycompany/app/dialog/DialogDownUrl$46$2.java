/*
 * Runnable that makes the DialogDownUrl$46 listener's dialog re-run its checkImage step when
 * executed.
 */
package com.mycompany.app.dialog;

class DialogDownUrl$46$2 implements Runnable {

    public final DialogDownUrl$46 listener;

    public DialogDownUrl$46$2(DialogDownUrl$46 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.dialog.checkImage();
    }
}
