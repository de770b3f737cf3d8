/*
 * Popup-menu listener for one group row, built with that row's adapter position: menu item 0
 * prepares an edit of the group and any other item prepares its deletion. Both branches read the
 * row from the adapter of the current tab kind. They require the row to have a nonempty groupList
 * and the adapter a nonempty tabList, store the row and its first child on DialogTabMain, and then
 * call scheduleRelease with the listener that opens the matching dialog: DialogTabMain$35 for
 * edit, DialogTabMain$32 for delete.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.view.MyPopupMenu;
import com.mycompany.app.web.WebTabAdapter;

class DialogTabMain$23 implements MyPopupMenu.MyPopupListener {
    public final DialogTabMain dialog;
    /**
     * Adapter position of the row the menu was opened for, used again when a menu item is clicked.
     */
    public final int position;

    public DialogTabMain$23(DialogTabMain dialogTabMain, int i) {
        this.dialog = dialogTabMain;
        this.position = i;
    }

    @Override
    public final void onDismiss() {
        // targetDialog is cleared before the menu is dismissed.
        if (this.dialog.itemMenu != null) {
            this.dialog.targetDialog = null;
            this.dialog.itemMenu.dismiss();
            this.dialog.itemMenu = null;
        }
    }

    @Override
    public final boolean onItemClick(View view, int i) {
        // Every guard below returns before any field is written, so a failed check leaves the
        // earlier edit or delete state as it was.
        if (i == 0) {
            if (this.dialog.webActivity == null || this.dialog.isDismissing) {
                return true;
            }
            this.dialog.dismissEditDialog();
            WebTabAdapter adapter = this.dialog.getAdapter(this.dialog.isSecretTab);
            if (adapter == null) {
                return true;
            }
            WebTabAdapter.WebTabItem item = adapter.getItem(this.position);
            if (item == null) {
                return true;
            }
            if (item.groupList == null || item.groupList.isEmpty()) {
                return true;
            }
            WebTabAdapter.WebTabItem firstChild = (WebTabAdapter.WebTabItem) item.groupList.get(0);
            if (firstChild == null) {
                return true;
            }
            if (adapter.tabList == null || adapter.tabList.isEmpty()) {
                return true;
            }
            // These four fields are read and then cleared by DialogTabMain$35.onRelease.
            this.dialog.editIndex = this.position;
            this.dialog.editItem = item;
            this.dialog.mEditChild = firstChild;
            this.dialog.mEditList = adapter.tabList;
            this.dialog.scheduleRelease(false, new DialogTabMain$35(this.dialog));
            return true;
        } else if (this.dialog.webActivity == null || this.dialog.isDismissing) {
            return true;
        } else {
            this.dialog.dismissDeleteDialog();
            WebTabAdapter adapter = this.dialog.getAdapter(this.dialog.isSecretTab);
            if (adapter == null) {
                return true;
            }
            WebTabAdapter.WebTabItem item = adapter.getItem(this.position);
            if (item == null) {
                return true;
            }
            if (item.groupList == null || item.groupList.isEmpty()) {
                return true;
            }
            WebTabAdapter.WebTabItem firstChild = (WebTabAdapter.WebTabItem) item.groupList.get(0);
            if (firstChild == null) {
                return true;
            }
            if (adapter.tabList == null || adapter.tabList.isEmpty()) {
                return true;
            }
            // mGroupItem and mGroupChild are read and cleared by DialogTabMain$33.onBind;
            // mGroupPos is read by DialogTabMain$33$1 when the deletion runs.
            this.dialog.mGroupPos = this.position;
            this.dialog.mGroupItem = item;
            this.dialog.mGroupChild = firstChild;
            this.dialog.scheduleRelease(false, new DialogTabMain$32(this.dialog));
            return true;
        }
    }
}
