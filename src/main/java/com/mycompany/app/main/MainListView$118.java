/*
 * History-setting listener. On apply it sets historyOn, closes an open search bar and reloads the
 * list; historyOn makes the next onConfig dismiss the history dialog. On cancel it dismisses the
 * dialog at once.
 */
package com.mycompany.app.main;

import com.mycompany.app.dialog.DialogSetHistory;

class MainListView$118 implements DialogSetHistory.SetHistoryListener {
    public final MainListView listView;

    public MainListView$118(MainListView main) {
        listView = main;
    }

    @Override
    public final void onApplied(boolean apply) {
        if (apply) {
            listView.historyOn = true;
            if (listView.searchMode) {
                listView.closeSearchBar(true, false);
            }

            listView.reloadList();
        } else {
            listView.dismissHistoryDialog();
        }
    }
}
