package com.mycompany.app.dialog;

/**
 * Deferred part of the editor action: it starts the save, then clears busy so the next key press
 * is accepted.
 */
class DialogBackupSave$3$1 implements Runnable {

    public final DialogBackupSave$3 task;

    public DialogBackupSave$3$1(DialogBackupSave$3 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        DialogBackupSave.startSave(task.dialog);
        task.dialog.busy = false;
    }
}
