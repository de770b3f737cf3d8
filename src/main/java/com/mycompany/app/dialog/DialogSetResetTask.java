/*
 * Runs the reset through the listener, stores its result in isReset, clears isResetting, and then
 * posts DialogSetResetFinishTask to the handler to report the result.
 */
package com.mycompany.app.dialog;

class DialogSetResetTask implements Runnable {
    public final DialogSetReset dialog;

    public DialogSetResetTask(DialogSetReset d) {
        dialog = d;
    }

    @Override
    public final void run() {
        DialogSetReset.DialogResetListener listener = dialog.listener;
        if (listener != null) {
            dialog.isReset = listener.doReset();
        }
        dialog.isResetting = false;
        if (dialog.handler == null) {
            return;
        }
        dialog.handler.post(new DialogSetResetFinishTask(this));
    }
}
