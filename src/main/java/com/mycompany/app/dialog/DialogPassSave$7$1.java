/*
 * Runs the queued save-button action. While a save task exists it cancels it; otherwise it starts
 * a save, so the button toggles between the two. Either way, processing is cleared afterwards.
 */
package com.mycompany.app.dialog;

class DialogPassSave$7$1 implements Runnable {
    public final DialogPassSave$7 owner;

    public DialogPassSave$7$1(DialogPassSave$7 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        DialogPassSave$7 listener = this.owner;
        DialogPassSave dialog = listener.owner;
        if (dialog.task != null) {
            dialog.cancelSave();
        } else {
            DialogPassSave.savePasswords(dialog);
        }

        listener.owner.processing = false;
    }
}
