/*
 * Runs one handler message after a successful checked-item delete has refreshed the list: closes
 * the delete dialog and shows the deleted toast, reaching the owning dialog through three parent
 * links.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class DialogTabMain$36$1$2$1 implements Runnable {
    public final DialogTabMain$36$1$2 parent;

    public DialogTabMain$36$1$2$1(DialogTabMain$36$1$2 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        DialogTabMain dialog = this.parent.parent.parent.dialog;
        dialog.dismissDelete();
        MainUtil.showToast(this.parent.parent.parent.dialog.context, R.string.deleted);
    }
}
