/*
 * Last step after a grid deletion, posted by DialogTabMain$30$1: it closes the delete dialog and
 * shows the "deleted" toast.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class DialogTabMain$30$1$1 implements Runnable {
    public final DialogTabMain$30$1 parent;

    public DialogTabMain$30$1$1(DialogTabMain$30$1 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.parent.dialog.dismissDeleteDialog();
        MainUtil.showToast(this.parent.parent.dialog.context, R.string.deleted);
    }
}
