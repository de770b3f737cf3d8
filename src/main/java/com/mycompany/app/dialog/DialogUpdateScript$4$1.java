/*
 * Runs a posted cancel click. If failed is set, the click acts as a retry: the flag is cleared and
 * a fresh DialogTask replaces the old one. Otherwise the update is cancelled. In both cases busy
 * is cleared last.
 */
package com.mycompany.app.dialog;

class DialogUpdateScript$4$1 implements Runnable {
    public final DialogUpdateScript$4 listener;

    public DialogUpdateScript$4$1(DialogUpdateScript$4 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        DialogUpdateScript$4 listener = this.listener;

        if (listener.dialog.cancelButton == null) {
            return;
        }
        DialogUpdateScript dialog = listener.dialog;
        // failed is cleared before the retry, so the next click cancels unless the failed flag is
        // set again.
        if (dialog.failed) {
            dialog.failed = false;
            if (dialog.task != null) {
                dialog.task.cancelled = true;
            }
            dialog.task = null;
            dialog.task = new DialogUpdateScript.DialogTask(dialog);
            dialog.task.execute(dialog.context);
        } else {
            listener.dialog.cancelUpdate();
        }
        listener.dialog.busy = false;
    }
}
