/*
 * Calls DialogUpdateScript.advance for the dialog when run. Unlike the skip path, it neither
 * checks nor clears busy.
 */
package com.mycompany.app.dialog;

class DialogUpdateScript$DialogTask$1 implements Runnable {
    public final DialogUpdateScript dialog;

    public DialogUpdateScript$DialogTask$1(DialogUpdateScript dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        DialogUpdateScript.advance(dialog);
    }
}
