/*
 * Runs the save button's deferred action. If a save task is active it stops it; otherwise it
 * starts a new save. It then clears busy so the button accepts the next tap.
 */
package com.mycompany.app.dialog;

class DialogBackupSave$17$1 implements Runnable {

    public final DialogBackupSave$17 task;

    public DialogBackupSave$17$1(DialogBackupSave$17 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        DialogBackupSave thisView = task.dialog;
        // 저장 작업 동작/정지
        if (thisView.saveTask != null) {
            thisView.stopSave();
        } else {
            DialogBackupSave.startSave(thisView);
        }
        thisView.busy = false;
    }
}
