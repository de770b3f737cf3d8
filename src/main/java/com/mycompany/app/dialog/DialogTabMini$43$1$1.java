/*
 * Refreshes the current item of the grid that is not active: when mSecondList is false it notifies
 * mSecondGrid's adapter, otherwise mFirstGrid's.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.web.WebTabAdapter;

class DialogTabMini$43$1$1 implements Runnable {
    public final DialogTabMini$43$1 owner;

    public DialogTabMini$43$1$1(DialogTabMini$43$1 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DialogTabMini listener = owner.owner.dialog;
        // refresh the current item of the other grid
        if (!listener.mSecondList) {
            if (listener.mSecondGrid != null) {
                WebTabAdapter tabAdapter = listener.mSecondGrid.adapter;
                if (tabAdapter != null) {
                    int position = tabAdapter.curPos;
                    // curPos is bounds-checked against itemList, so for example curPos -1, or 3
                    // when itemList holds 3 entries, sends no change notice.
                    if (tabAdapter.itemList != null && position >= 0 && position < tabAdapter.itemList.size()) {
                        tabAdapter.notifyItemChanged(position);
                    }
                }
            }
        } else {
            if (listener.mFirstGrid != null) {
                WebTabAdapter tabAdapter = listener.mFirstGrid.adapter;
                if (tabAdapter != null) {
                    int position = tabAdapter.curPos;
                    if (tabAdapter.itemList != null && position >= 0 && position < tabAdapter.itemList.size()) {
                        tabAdapter.notifyItemChanged(position);
                    }
                }
            }
        }
    }
}
