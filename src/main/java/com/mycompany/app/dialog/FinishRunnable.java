/*
 * Last step of an update. It reports the stored position through notifyTabChanged, hides the sub
 * view unless keepOpen was requested, and clears updating so TabSubHandler accepts the next
 * update.
 */
package com.mycompany.app.dialog;

class FinishRunnable implements Runnable {
    public final UpdateRunnable parent;

    public FinishRunnable(UpdateRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        int position = parent.owner.position;
        boolean keepOpen = parent.owner.keepOpen;
        DialogTabMain.notifyTabChanged(parent.owner.main, position);

        if (!keepOpen) {
            if (parent.owner.main.subView != null) {
                parent.owner.main.subView.hideView();
            }
        }

        parent.owner.main.updating = false;
    }
}
