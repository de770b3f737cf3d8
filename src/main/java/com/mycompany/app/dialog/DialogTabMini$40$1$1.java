/*
 * Final step of the group-check chain: it updates the position, syncs the sub view's checks unless
 * the change was animated, and clears mCheckRunning.
 */
package com.mycompany.app.dialog;

class DialogTabMini$40$1$1 implements Runnable {
    public final DialogTabMini$40$1 owner;

    @Override
    public final void run() {
        DialogTabMini.updatePosition(this.owner.owner.dialog, this.owner.owner.index);
        if (!this.owner.owner.animate) {
            if (this.owner.owner.dialog.mSubView != null) {
                this.owner.owner.dialog.mSubView.updateCheck();
            }
        }
        // Clearing the flag here lets onTabChecked accept the next check request.
        this.owner.owner.dialog.mCheckRunning = false;
    }

    public DialogTabMini$40$1$1(DialogTabMini$40$1 owner) {
        this.owner = owner;
    }
}
