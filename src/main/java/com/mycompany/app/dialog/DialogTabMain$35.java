package com.mycompany.app.dialog;

import com.mycompany.app.web.WebTabAdapter;

import java.util.List;

class DialogTabMain$35 implements DialogTabMain.ReleaseBackListener {
    public final DialogTabMain dialog;

    public DialogTabMain$35(DialogTabMain dialogTabMain) {
        this.dialog = dialogTabMain;
    }

    @Override
    public final void onBackReleased() {
        // Expects DialogTabMain$23 to have set mEditItem and mEditChild, since both are
        // dereferenced below without a check.
        WebTabAdapter.WebTabItem webTabItem = this.dialog.mEditItem;
        WebTabAdapter.WebTabItem webTabItem2 = this.dialog.mEditChild;
        List list = this.dialog.mEditList;
        this.dialog.mEditItem = null;
        // The fields are cleared before the editor is built, so each hand-off is used only once.
        this.dialog.mEditChild = null;
        this.dialog.mEditList = null;
        if (this.dialog.mActivity != null) {
            // The editor gets the adapter list, the group's children, and the first child's group
            // id and colour.
            this.dialog.mEditDialog = new DialogTabEdit(this.dialog.mActivity, list, webTabItem.groupList, webTabItem2.groupName, webTabItem2.groupColor, new DialogTabMain$36(this.dialog));
            this.dialog.mEditDialog.setOnDismissListener(new DialogTabMain$37(this.dialog));
        }
    }
}
