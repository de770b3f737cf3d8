/*
 * On a history change, flags it, leaves select mode if active and reloads the list; with no
 * change, only the dialog is closed.
 */
package com.mycompany.app.main;

import com.mycompany.app.dialog.DialogSetHistory;

class MainListView$116 implements DialogSetHistory.SetHistoryListener {
    public final MainListView listView;

    public MainListView$116(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onHistorySet(boolean changed) {
        if (changed) {
            this.listView.historyChanged = true;
            if (this.listView.selectMode) {
                this.listView.exitSelectMode(true, false);
            }
            this.listView.reloadList();
        } else {
            // After a change the dialog is not closed here.
            this.listView.dismissSetHistoryDialog();
        }
    }
}
