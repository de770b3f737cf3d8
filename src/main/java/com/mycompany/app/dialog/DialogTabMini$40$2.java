/*
 * Runnable handed to runTask that saves the current adapter's list if a tab listener is set and an
 * adapter exists.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.web.WebTabAdapter;

class DialogTabMini$40$2 implements Runnable {
    public final DialogTabMini$40 owner;

    @Override
    public final void run() {
        if (this.owner.dialog.tabListener != null) {
            WebTabAdapter adapter = this.owner.dialog.getAdapter(this.owner.dialog.mSecondList);
            if (adapter != null) {
                adapter.saveList();
            }
        }
    }

    public DialogTabMini$40$2(DialogTabMini$40 owner) {
        this.owner = owner;
    }
}
