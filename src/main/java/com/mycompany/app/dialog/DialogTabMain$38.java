/*
 * When back is released, builds the group delete dialog on the activity, wiring one listener for
 * the delete itself and one for its dismissal; without an activity nothing is created.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.web.WebViewActivity;

class DialogTabMain$38 implements DialogTabMain.ReleaseBackListener {
    public final DialogTabMain dialog;

    public DialogTabMain$38(DialogTabMain dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onReleaseBack() {
        WebViewActivity activity = this.dialog.activity;
        if (activity != null) {
            this.dialog.groupDeleteDialog = new DialogDeleteItem(activity, new DialogTabMainDelItemListener(this.dialog));
            this.dialog.groupDeleteDialog.setOnDismissListener(new DialogTabMainMenuDismissListener(this.dialog));
        }
    }
}
