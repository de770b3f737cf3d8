/*
 * Sets mode 3 on the pending trans control if one exists, then posts TransDialogTask, which takes
 * that control and builds the dialog.
 */
package com.mycompany.app.dialog;

class TransControlTask implements Runnable {

    final DialogViewRead owner;

    TransControlTask(DialogViewRead dialog) {
        owner = dialog;
    }

    @Override
    public final void run() {
        if (owner.pendingTrans != null) owner.pendingTrans.setMode(3);
        if (owner.handler == null) return;
        owner.handler.post(new TransDialogTask(this));
    }
}
