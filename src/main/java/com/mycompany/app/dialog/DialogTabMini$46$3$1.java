/*
 * Passes the delete result to tabSubView if one exists, then posts DialogTabMini$46$3$1$1 to
 * update the list and clear subDeleting.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.quick.TabSubView;

class DialogTabMini$46$3$1 implements Runnable {
    public final DialogTabMini$46$3 owner;

    public DialogTabMini$46$3$1(DialogTabMini$46$3 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        boolean deleted = owner.owner.deleted;
        TabSubView tabSubView = owner.owner.dialog.tabSubView;
        if (tabSubView != null) {
            tabSubView.setDeleted(deleted);
        }
        if (owner.owner.dialog.handler == null) {
            return;
        }
        owner.owner.dialog.handler.post(new DialogTabMini$46$3$1$1(this));
    }
}
