/*
 * Reacts to history changes: a reset marks history as changed, refreshes the search results while
 * search mode is on, then reloads the list; any other change closes the history dialog.
 */
package com.mycompany.app.main;

import com.mycompany.app.dialog.DialogSetHistory;

class MainListView$122 implements DialogSetHistory.SetHistoryListener {
    public final MainListView listView;
    public MainListView$122(MainListView listView) {
        this.listView = listView;
    }
    @Override
    public final void onHistoryChanged(boolean isReset) {
        MainListView listView = this.listView;
        if (isReset) {
            listView.historyChanged = true;
            if (listView.searchMode) {
                listView.updateSearch(true, false);
            }
            listView.reloadList();
        } else {
            listView.closeHistoryDialog();
        }
    }
}
