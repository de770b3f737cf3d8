/*
 * On apply, this reloads the whole list when updateFilterId is negative, and otherwise reloads
 * only the item with that id. For example, -1 reloads everything and 7 reloads item 7.
 */
package com.mycompany.app.main;

import com.mycompany.app.dialog.DialogSetFull;

class SetFullApplyWithTimeListener implements DialogSetFull.DialogApplyListener {
    public final MainListView listView;

    public SetFullApplyWithTimeListener(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onApply() {
        MainListView v = listView;
        long id = v.updateFilterId;
        if (id < 0L) {
            v.reloadList();
        } else {
            v.loadItemById(id, false);
        }
    }
}
