/*
 * Deletes the sub tab at the saved tabIndex from the active adapter inside runTask. It stores the
 * result in deleted on DialogTabMini$46 for the later steps, then posts DialogTabMini$46$3$1.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.web.WebTabAdapter;

class DialogTabMini$46$3 implements Runnable {
    public final DialogTabMini$46 owner;

    public DialogTabMini$46$3(DialogTabMini$46 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int tabIndex = owner.tabIndex;
        DialogTabMini dialog = owner.dialog;
        WebTabAdapter tabAdapter = dialog.getAdapter(dialog.mSecondList);
        if (tabAdapter == null) {
            // Without an adapter no later step runs, so subDeleting is cleared here to let the
            // next confirm go ahead.
            dialog.subDeleting = false;
        } else {
            owner.deleted = tabAdapter.deleteSub(tabIndex);
            if (dialog.handler == null) {
                return;
            }
            dialog.handler.post(new DialogTabMini$46$3$1(this));
        }
    }
}
