/*
 * Runnable that, when run, calls DialogUrlLink.movePosition on the dialog it was built with.
 */
package com.mycompany.app.dialog;

class DialogUrlLink$27 implements Runnable {
    public final DialogUrlLink dialog;

    public DialogUrlLink$27(DialogUrlLink dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        DialogUrlLink.movePosition(dialog);
    }
}
