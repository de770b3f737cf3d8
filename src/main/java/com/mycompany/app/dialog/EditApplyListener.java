/*
 * After an edit is applied, it refreshes the tabs and calls h on the active adapter with the
 * edited index. It updates the tab list only when the dialog's grid or list mode matches
 * PrefSync.secretMode.
 */
package com.mycompany.app.dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.pref.PrefSync;

class EditApplyListener implements DialogSetFull.DialogApplyListener {
    public final DialogTabMain main;

    public EditApplyListener(DialogTabMain main) {
        this.main = main;
    }

    @Override
    public void onApply() {
        final int index = main.editIndex;
        if (main.tabList == null) {
            return;
        }
        main.refreshTabs();
        final RecyclerView.Adapter adapter = main.getAdapter(main.isGrid);
        if (adapter != null) {
            adapter.notifyItemChanged(index);
        }
        if (PrefSync.secretMode == main.isGrid) {
            main.tabList.updateList();
        }
    }
}
