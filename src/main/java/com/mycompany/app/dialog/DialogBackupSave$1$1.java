/*
 * Runnable that DialogBackupSave$1 posts to the handler so updateFields runs after the folder
 * lookups have finished.
 */
package com.mycompany.app.dialog;

class DialogBackupSave$1$1 implements Runnable {

    public final DialogBackupSave$1 task;

    public DialogBackupSave$1$1(DialogBackupSave$1 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        DialogBackupSave.updateFields(task.dialog);
    }
}
