/*
 * Reloads the active adapter's list; it is queued by onListChanged through runTask and stops
 * quietly when tabListener or the adapter is missing.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.web.WebTabAdapter;

class DialogTabMini$46$2 implements Runnable {
    public final DialogTabMini$46 owner;

    public DialogTabMini$46$2(DialogTabMini$46 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DialogTabMini listener = owner.dialog;
        if (listener.tabListener == null) {
            return;
        }
        WebTabAdapter tabAdapter = listener.getAdapter(listener.mSecondList);
        if (tabAdapter == null) {
            return;
        }
        tabAdapter.reloadList();
    }
}
