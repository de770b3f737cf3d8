/*
 * Release callback that takes the pending edit group, item and list out of DialogTabMini, clears
 * those fields, and, if an activity is still attached, opens a DialogTabEdit built from them with
 * an apply listener and a dismiss listener.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.web.WebTabAdapter;

import java.util.List;

class DialogTabMini$34 implements DialogTabMain.ReleaseBackListener {
    public final DialogTabMini dialog;

    public DialogTabMini$34(DialogTabMini dialogTabMini) {
        this.dialog = dialogTabMini;
    }

    @Override
    public final void onRelease() {
        WebTabAdapter.WebTabItem editGroup = this.dialog.mEditGroup;
        WebTabAdapter.WebTabItem editItem = this.dialog.mEditItem;
        List list = this.dialog.mEditList;
        // The pending fields are cleared before the activity check, so the stored edit is used up
        // even when no dialog is opened.
        this.dialog.mEditGroup = null;
        this.dialog.mEditItem = null;
        this.dialog.mEditList = null;
        if (this.dialog.activity != null) {
            this.dialog.mDialogEdit = new DialogTabEdit(this.dialog.activity, list, editGroup.groupList, editItem.groupName, editItem.groupColor, new DialogTabMini$35(this.dialog));
            this.dialog.mDialogEdit.setOnDismissListener(new DialogTabMini$36(this.dialog));
        }
    }
}
