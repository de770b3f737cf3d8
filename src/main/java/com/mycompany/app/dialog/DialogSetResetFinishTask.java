/*
 * Reports the outcome on the handler after the reset work. It shows a toast if cancel was pressed
 * during the reset, then calls onResult with the stored isReset, which stays false if doReset
 * never ran.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class DialogSetResetFinishTask implements Runnable {
    public final DialogSetResetTask task;

    public DialogSetResetFinishTask(DialogSetResetTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        DialogSetReset dialog = task.dialog;
        if (dialog.isCancelled) {
            MainUtil.showToast(dialog.context,
                    R.string.cancelled);
        }
        if (dialog.listener != null) {
            dialog.listener.onResult(dialog.isReset);
        }
    }
}
