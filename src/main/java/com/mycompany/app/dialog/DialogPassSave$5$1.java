/*
 * Runs the save that DialogPassSave$5 queued, then clears processing so the next editor action or
 * button tap can start again.
 */
package com.mycompany.app.dialog;

class DialogPassSave$5$1 implements Runnable {
    public final DialogPassSave$5 owner;

    public DialogPassSave$5$1(DialogPassSave$5 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        DialogPassSave$5 listener = this.owner;
        DialogPassSave.savePasswords(listener.owner);
        listener.owner.processing = false;
    }
}
