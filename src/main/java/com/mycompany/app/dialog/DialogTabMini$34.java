package com.mycompany.app.dialog;

import com.mycompany.app.web.WebTabAdapter;

import java.util.List;

class DialogTabMini$34 implements DialogTabMain.ReleaseBackListener {
    public final DialogTabMini this$0;

    public DialogTabMini$34(DialogTabMini dialogTabMini) {
        this.this$0 = dialogTabMini;
    }

    @Override
    public final void onRelease() {
        WebTabAdapter.WebTabItem editGroup = this.this$0.mEditGroup;
        WebTabAdapter.WebTabItem editItem = this.this$0.mEditItem;
        List list = this.this$0.mEditList;
        // The pending edit group, item and list are copied to locals and the fields cleared before
        // the edit dialog is built, so the fields do not keep holding them.
        this.this$0.mEditGroup = null;
        this.this$0.mEditItem = null;
        this.this$0.mEditList = null;
        // Without an activity the copied values are dropped and no edit dialog is created.
        if (this.this$0.activity != null) {
            this.this$0.mDialogEdit = new DialogTabEdit(this.this$0.activity, list, editGroup.groupList, editItem.groupName, editItem.groupColor, new DialogTabMini$35(this.this$0));
            this.this$0.mDialogEdit.setOnDismissListener(new DialogTabMini$36(this.this$0));
        }
    }
}
