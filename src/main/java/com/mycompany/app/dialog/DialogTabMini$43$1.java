/*
 * Refreshes the current item of the active grid and posts DialogTabMini$TabGrid$15 for it. The
 * active grid is mSecondGrid when mSecondList is true, else mFirstGrid. It then posts
 * DialogTabMini$43$1$1 to refresh the other grid. Both posts go through the same handler, so the
 * other grid is refreshed after the Runnable queued for the active grid.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.web.WebTabAdapter;

class DialogTabMini$43$1 implements Runnable {
    public final DialogTabMini$43 owner;

    public DialogTabMini$43$1(DialogTabMini$43 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DialogTabMini listener = owner.dialog;

            if (listener.mSecondList) {
                if (listener.mSecondGrid != null) {
                    WebTabAdapter tabAdapter = listener.mSecondGrid.adapter;
                    if (tabAdapter != null) {
                        int position = tabAdapter.curPos;
                        // Only a position inside itemList is notified; -1 or a position equal to
                        // the list size is skipped.
                        if (tabAdapter.itemList != null && position >= 0 && position < tabAdapter.itemList.size()) {
                            tabAdapter.notifyItemChanged(position);
                        }
                        // DialogTabMini$TabGrid$15 is posted only when the grid has an adapter,
                        // and it is queued ahead of the other-grid refresh posted below.
                        if (listener.handler != null) {
                            listener.handler.post(new DialogTabMini$TabGrid$15(listener.mSecondGrid));
                        }
                    }
                }
            } else {
                if (listener.mFirstGrid != null) {
                    WebTabAdapter tabAdapter =  listener.mFirstGrid.adapter;
                    if (tabAdapter != null) {
                        int position = tabAdapter.curPos;
                        if (tabAdapter.itemList != null && position >= 0 && position < tabAdapter.itemList.size()) {
                            tabAdapter.notifyItemChanged(position);
                        }
                        if (listener.handler != null) {
                            listener.handler.post(new DialogTabMini$TabGrid$15(listener.mFirstGrid));
                        }
                    }
                }
            }

        // The other grid is refreshed even when neither grid existed above; only a missing handler
        // skips it.
        if (owner.dialog.handler == null) {
            return;
        }
        owner.dialog.handler.post(new DialogTabMini$43$1$1(this));
    }
}
