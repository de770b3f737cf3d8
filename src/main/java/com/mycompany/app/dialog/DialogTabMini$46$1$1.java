/*
 * Last step of a sub-tab release: refreshes the list at the saved position and hides tabSubView
 * unless scrolled is set. It then clears subReleasing, so a new release request is accepted.
 */
package com.mycompany.app.dialog;

class DialogTabMini$46$1$1 implements Runnable {
    public final DialogTabMini$46$1 owner;

    public DialogTabMini$46$1$1(DialogTabMini$46$1 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int position = owner.owner.position;
        boolean scrolled = owner.owner.scrolled;
        DialogTabMini listener = owner.owner.dialog;
        DialogTabMini.updateList(listener, position);
        if (!scrolled) {
            if (listener.tabSubView != null) {
                listener.tabSubView.hideView();
            }
        }
        owner.owner.dialog.subReleasing = false;
    }
}
