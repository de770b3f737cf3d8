/*
 * Runs on the handler after a group delete. On failure it clears the busy state of
 * groupDeleteDialog and shows the fail toast. On success it refreshes the active adapter, closes
 * the group delete dialog, updates the buttons, saves the tabs and shows the deleted toast.
 */
package com.mycompany.app.dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class DialogTabMini$38$1$1 implements Runnable {
    public final DialogTabMini$38$1 owner;
    public final boolean success;

    public DialogTabMini$38$1$1(DialogTabMini$38$1 owner, boolean success) {
        this.owner = owner;
        this.success = success;
    }

    @Override
    public void run() {
        DialogTabMini dialog = owner.owner.dialog;
        // A null tabListener ends the run before any dialog or adapter work.
        if (dialog.tabListener == null) {
            return;
        }
        DialogTabMini$38 listener = owner.owner;
        if (!success) {
            DialogDeleteItem item = dialog.groupDeleteDialog;
            if (item == null) {
                return;
            }
            item.setBusy(false);
            MainUtil.showToast(listener.dialog.context, R.string.fail);
            return;
        }
        // getAdapter is given mSecondList, the same choice DialogTabMini$38$1 used for the delete.
        RecyclerView.Adapter tabAdapter = dialog.getAdapter(dialog.mSecondList);
        if (tabAdapter == null) {
            return;
        }
        tabAdapter.notifyDataSetChanged();
        listener.dialog.dismissGroupDelete();
        listener.dialog.updateButtons();
        listener.dialog.saveTabs();
        MainUtil.showToast(listener.dialog.context, R.string.deleted);
    }
}
