/*
 * Posted after a delete-all finishes: closes the delete dialog through dismissDelete, then shows
 * the deleted toast using the owning dialog's context.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class DialogTabMain$36$1$1 implements Runnable {
    public final DialogTabMain$36$1 parent;

    public DialogTabMain$36$1$1(DialogTabMain$36$1 c) {
        this.parent = c;
    }

    @Override
    public final void run() {
        DialogTabMain dialog = this.parent.parent.dialog;
        dialog.dismissDelete();
        MainUtil.showToast(this.parent.parent.dialog.context, R.string.deleted);
    }
}
