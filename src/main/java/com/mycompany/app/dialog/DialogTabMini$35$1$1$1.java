/*
 * Last step after all tabs are deleted: posted through the handler by DialogTabMini$35$1$1, it
 * closes the delete dialog and shows the "deleted" toast. Three parent hops reach the
 * DialogTabMini$35 listener that holds the dialog.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class DialogTabMini$35$1$1$1 implements Runnable {
    public final DialogTabMini$35$1$1 parent;

    public DialogTabMini$35$1$1$1(DialogTabMini$35$1$1 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        DialogTabMini tabMini = this.parent.parent.parent.dialog;
        tabMini.closeDeleteDialog();
        MainUtil.showToast(this.parent.parent.parent.dialog.context, R.string.deleted);
    }
}
