/*
 * Runnable that applies the task dialog's current icon data through DialogDownUrl.applyIcon when
 * run.
 */
package com.mycompany.app.dialog;

class DialogDownUrl$44$2 implements Runnable {
    public final DialogDownUrl$44 task;

    public DialogDownUrl$44$2(DialogDownUrl$44 task) {
        this.task = task;
    }

    public void run() {
        // iconData is read when run executes, not when this Runnable is constructed.
        DialogDownUrl.applyIcon(task.dialog, task.dialog.iconData);
    }
}
