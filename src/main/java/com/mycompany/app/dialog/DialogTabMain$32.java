/*
 * Release callback that, if webActivity is set, builds the group delete-confirmation dialog with
 * DialogTabMain$33 handling delete and binding and DialogTabMain$34 closing the group delete on
 * dismiss.
 */
package com.mycompany.app.dialog;

class DialogTabMain$32 implements DialogTabMain.ReleaseBackListener {
    public final DialogTabMain dialog;

    public DialogTabMain$32(DialogTabMain dialogTabMain) {
        this.dialog = dialogTabMain;
    }

    @Override
    public final void onRelease() {
        if (this.dialog.webActivity != null) {
            this.dialog.mGroupDelDialog = new DialogDeleteItem(this.dialog.webActivity, new DialogTabMain$33(this.dialog));
            this.dialog.mGroupDelDialog.setOnDismissListener(new DialogTabMain$34(this.dialog));
        }
    }
}
