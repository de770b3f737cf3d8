/*
 * Deletes the tab group at groupDeletePos from the active adapter, then posts DialogTabMini$38$1$1
 * with the boolean result so the UI follow-up runs on the handler.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.web.WebTabAdapter;

class DialogTabMini$38$1 implements Runnable {
    public final DialogTabMini$38 owner;

    public DialogTabMini$38$1(DialogTabMini$38 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DialogTabMini listener = owner.dialog;
        int pos = listener.groupDeletePos;
        WebTabAdapter tabAdapter = listener.getAdapter(listener.mSecondList);
        if (tabAdapter == null) {
            return;
        }
        WebTabAdapter.WebTabItem tabItem = tabAdapter.getItem(pos);
        // Only an item with a non-empty subList is deleted; otherwise nothing is posted.
        if (tabItem == null || tabItem.subList == null || tabItem.subList.isEmpty()) {
            return;
        }
        // The item is marked checked before deleteChecked runs; the argument is true only when
        // getTabCount returns 1.
        tabItem.checked = true;
        boolean success = tabAdapter.deleteChecked(tabAdapter.getTabCount() == 1);
        if (owner.dialog.handler == null) {
            return;
        }
        owner.dialog.handler.post(new DialogTabMini$38$1$1(this, success));
    }
}
