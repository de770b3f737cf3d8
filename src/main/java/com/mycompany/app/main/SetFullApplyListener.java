/*
 * When the full settings dialog applies its changes, this reloads the whole list.
 */
package com.mycompany.app.main;

import com.mycompany.app.dialog.DialogSetFull;

class SetFullApplyListener implements DialogSetFull.DialogApplyListener {
    public final MainListView listView;

    public SetFullApplyListener(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onApply() {
        listView.reloadList();
    }
}
