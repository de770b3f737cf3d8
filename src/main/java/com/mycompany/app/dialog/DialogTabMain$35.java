/*
 * Release callback that opens the group edit dialog. It takes the list, group item and first child
 * stored by DialogTabMain$23 and clears those fields so they are used once. It then builds a
 * DialogTabEdit from the list, the group's children, and the child's group name and color.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.web.WebTabAdapter;

import java.util.List;

class DialogTabMain$35 implements DialogTabMain.ReleaseBackListener {
    public final DialogTabMain dialog;

    public DialogTabMain$35(DialogTabMain dialogTabMain) {
        this.dialog = dialogTabMain;
    }

    @Override
    public final void onRelease() {
        // Expects DialogTabMain$23 to have set editItem and mEditChild, since both are
        // dereferenced below without a check.
        WebTabAdapter.WebTabItem editItem = this.dialog.editItem;
        WebTabAdapter.WebTabItem editChild = this.dialog.mEditChild;
        List list = this.dialog.mEditList;
        this.dialog.editItem = null;
        this.dialog.mEditChild = null;
        this.dialog.mEditList = null;
        // If webActivity is null, the stored values are still cleared and no dialog opens.
        if (this.dialog.webActivity != null) {
            this.dialog.editDialog = new DialogTabEdit(this.dialog.webActivity, list, editItem.groupList, editChild.groupName, editChild.groupColor, new DialogTabMainEditApplyListener(this.dialog));
            this.dialog.editDialog.setOnDismissListener(new DialogTabMainEditDismissListener(this.dialog));
        }
    }
}
