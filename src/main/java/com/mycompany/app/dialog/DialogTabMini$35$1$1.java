/*
 * Runnable posted to the dialog's handler after all tabs are cleared; it closes the delete dialog
 * and shows a toast saying the tabs were deleted.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class DialogTabMini$35$1$1 implements Runnable {
    public final DialogTabMini$35$1 task;

    public DialogTabMini$35$1$1(DialogTabMini$35$1 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        DialogTabMini$35$1 task = this.task;
        DialogTabMini dialog = task.listener.dialog;
        dialog.dismissDelete();
        MainUtil.showToast(task.listener.dialog.context, R.string.deleted);
    }
}
