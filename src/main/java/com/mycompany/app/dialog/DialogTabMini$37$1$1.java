/*
 * Runnable that refreshes the current item of the grid not chosen by mSecondList. It is the last
 * step of the refresh chain that starts when editor text is set. Each null grid, null adapter or
 * out-of-range position ends the run quietly.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.web.WebTabAdapter;

import java.util.List;

class DialogTabMini$37$1$1 implements Runnable {
    public final DialogTabMini$37$1 owner;

    @Override
    public final void run() {
        WebTabAdapter webTabAdapter;
        int positionMapped;
        List data;
        // The choice is reversed here: false refreshes mSecondGrid and true refreshes mFirstGrid,
        // the opposite of the step that posted this one.
        if (!this.owner.owner.dialog.mSecondList) {
            if (this.owner.owner.dialog.mSecondGrid != null) {
                webTabAdapter = this.owner.owner.dialog.mSecondGrid.adapter;
                if (webTabAdapter != null) {
                    positionMapped = webTabAdapter.curPos;
                    data = webTabAdapter.viewList;
                    // curPos must index viewList; with 5 items, a curPos of 5 or -1 skips the
                    // refresh.
                    if (data != null && positionMapped >= 0 && positionMapped < data.size()) {
                        webTabAdapter.notifyItemChanged(positionMapped);
                        return;
                    }
                }
            }
            return;
        }
        // Reached only when mSecondList is true.
        if (this.owner.owner.dialog.mFirstGrid != null) {
            webTabAdapter = this.owner.owner.dialog.mFirstGrid.adapter;
            if (webTabAdapter != null) {
                positionMapped = webTabAdapter.curPos;
                data = webTabAdapter.viewList;
                if (data != null && positionMapped >= 0 && positionMapped < data.size()) {
                    webTabAdapter.notifyItemChanged(positionMapped);
                }
            }
        }
    }

    public DialogTabMini$37$1$1(DialogTabMini$37$1 owner) {
        this.owner = owner;
    }
}
