/*
 * Refreshes the scroll bar position after the list was scrolled to its top, skipped if the scroll
 * bar was already released.
 */
package com.mycompany.app.dialog;

class DialogListGdrive$6$1 implements Runnable {
    public final DialogListGdrive$6 owner;
    DialogListGdrive$6$1(DialogListGdrive$6 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(owner.owner.scrollBar != null) {
            owner.owner.scrollBar.updatePosition();
        }
    }
}
