/*
 * Release-back callback that, if mActivity is set, creates the delete-confirmation dialog with
 * DialogTabMain$30 handling delete and binding and DialogTabMain$31 handling its dismissal.
 */
package com.mycompany.app.dialog;

class DialogTabMain$29 implements DialogTabMain.ReleaseBackListener {
    public final DialogTabMain dialog;

    public DialogTabMain$29(DialogTabMain dialogTabMain) {
        this.dialog = dialogTabMain;
    }

    @Override
    public final void onBackReleased() {
        if (this.dialog.mActivity != null) {
            this.dialog.mDeleteDialog = new DialogDeleteItem(this.dialog.mActivity, new DialogTabMain$30(this.dialog));
            this.dialog.mDeleteDialog.setOnDismissListener(new DialogTabMain$31(this.dialog));
        }
    }
}
