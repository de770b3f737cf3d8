/*
 * Apply listener: a negative updateFilterId reloads the whole list, and any other value loads the
 * page with that id, passing false.
 */
package com.mycompany.app.main;

import com.mycompany.app.dialog.DialogSetFull;

class MainListView$100 implements DialogSetFull.DialogApplyListener {
    public final MainListView listView;

    public MainListView$100(MainListView main) {
        listView = main;
    }

    @Override
    public final void onApply() {
        if (listView.updateFilterId < 0) {
            listView.reloadList();
        } else {
            listView.loadPage(listView.updateFilterId, false);
        }
    }
}
