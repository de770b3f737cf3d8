package com.mycompany.app.dialog;

/**
 * After the full-progress state of a list has shown, the next list of the update starts (or the
 * update ends with its success toast).
 */
class DialogUpdateFilter$DialogTask$1 implements Runnable {
    public final DialogUpdateFilter dialog;

    public DialogUpdateFilter$DialogTask$1(DialogUpdateFilter dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        DialogUpdateFilter.startNextTask(dialog);
    }
}
