/*
 * The last step of deleting selected tabs: it is posted to the handler once the list has been
 * refreshed, and it closes the delete dialog and shows a toast saying the tabs were deleted.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class DialogTabMini$35$1$2$1 implements Runnable {
    public final DialogTabMini$35$1$2 resultTask;

    public DialogTabMini$35$1$2$1(DialogTabMini$35$1$2 resultTask) {
        this.resultTask = resultTask;
    }

    @Override
    public final void run() {
        DialogTabMini$35$1$2 resultTask = this.resultTask;
        DialogTabMini dialog = resultTask.task.listener.dialog;
        dialog.dismissDelete();
        MainUtil.showToast(resultTask.task.listener.dialog.context, R.string.deleted);
    }
}
