/*
 * Starts a two-step chain: while the dialog is active and shows a custom view, it applies full
 * screen, then posts ColorApplyTask.
 */
package com.mycompany.app.dialog;

class RefreshTask implements Runnable {

    final DialogViewRead owner;

    RefreshTask(DialogViewRead view) {
        owner = view;
    }

    @Override
    public final void run() {
        if (owner.customView == null || !owner.isActive) {
            return;
        }
        owner.applyFullScreen();
        if (owner.handler != null) owner.handler.post(new ColorApplyTask(this));
    }
}
