/*
 * Recomputes the dialog's currentState from computeState and applies it with false as the flag,
 * doing nothing once webView is null.
 */
package com.mycompany.app.dialog;

class ReloadStateTask implements Runnable {

    final DialogViewRead owner;

    ReloadStateTask(DialogViewRead dialog) {
        owner = dialog;
    }

    @Override
    public final void run() {
        if (owner.webView == null) {
            return;
        }
        owner.currentState = DialogViewRead.computeState(owner);
        DialogViewRead.applyState(owner, false);
    }
}
