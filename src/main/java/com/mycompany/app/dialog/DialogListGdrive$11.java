/*
 * Handles the overflow menu's events. Dismissing clears both popup fields; a click on id 0 opens
 * the sort dialog, and ids 1 and 2 flip the detail and single-line list settings for the dialog's
 * preference key and redraw the rows. The ids match the items built by the menu button's click
 * listener.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.pref.PrefUtil;
import com.mycompany.app.view.MyPopupMenu;

class DialogListGdrive$11 implements MyPopupMenu.MyPopupListener {
    public final DialogListGdrive owner;
    DialogListGdrive$11(DialogListGdrive owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        final DialogListGdrive owner = this.owner;
        // The field is read once; when it is already null the menu was closed elsewhere and
        // nothing more is done.
        final MyPopupMenu old = owner.popupMenu;
        if(old != null) {
            owner.popupWrap = null;
            old.dismiss();
            owner.popupMenu = null;
        }
    }

    @Override
    public boolean onItemClick(View view, final int id) {
        final DialogListGdrive owner = this.owner;
        final int prefKey = owner.prefKey;
        switch(id) {
            case 0:
                // Sort opens only when neither a sort nor a delete dialog is open, so at most one
                // of them is shown at a time.
                if(owner.activity == null || owner.sortDialog != null || owner.deleteDialog != null) {
                    break;
                }
                if (owner.sortDialog != null) {
                    owner.sortDialog.dismiss();
                    owner.sortDialog = null;
                }
                // The apply listener re-sorts the shown rows, and the dismiss listener clears
                // sortDialog so sort can be opened again.
                owner.sortDialog = new DialogSetSort(owner.activity, prefKey, new DialogListGdrive$12(owner));
                owner.sortDialog.setOnDismissListener(new DialogListGdrive$13(owner));
                return true;
            case 1:
                MyPopupMenu old = owner.popupMenu;
                if(old != null && owner.adapter != null) {
                    // The stored value becomes the opposite of the item's current check mark, then
                    // the adapter redraws every row with it.
                    PrefUtil.setDetailEnabled(owner.context, prefKey, !old.isChecked(id));
                    owner.adapter.refreshList();
                    return true;
                }
                break;
            case 2:
                old = owner.popupMenu;
                if(old != null && owner.adapter != null) {
                    PrefUtil.setSingleEnabled(owner.context, prefKey, !old.isChecked(id));
                    owner.adapter.refreshList();
                    return true;
                }
                break;
        }
        // Unmatched ids, and toggles made while the menu or adapter is gone, are still reported as
        // handled.
        return true;
    }
}
