/*
 * Last step after a partial delete succeeds: posted by DialogTabMini$35$1$1$2, it closes the
 * delete dialog and shows the "deleted" toast. It needs four parent hops to reach the dialog.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class DialogTabMini$35$1$1$2$1 implements Runnable {
    public final DialogTabMini$35$1$1$2 parent;

    public DialogTabMini$35$1$1$2$1(DialogTabMini$35$1$1$2 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        DialogTabMini tabMini = this.parent.parent.parent.parent.dialog;
        tabMini.closeDeleteDialog();
        MainUtil.showToast(this.parent.parent.parent.parent.dialog.context, R.string.deleted);
    }
}
