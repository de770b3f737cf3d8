/*
 * Acts on the result of the Drive existence check on nameEdit's thread. For a new name it calls
 * saveFile(name, false) at once. For an existing name it stops the progress display, hides the
 * keyboard and opens a DialogSetMsg prompt. Confirming that prompt leads to saveFile(name, true)
 * through DialogBackupSave$23, and DialogBackupSave$24 handles its dismissal.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class DialogBackupSave$20$1 implements Runnable {

    public final DialogBackupSave$20 task;
    public final boolean exists;

    public DialogBackupSave$20$1(DialogBackupSave$20 task, boolean exists) {
        this.task = task;
        this.exists = exists;
    }

    @Override
    public final void run() {
        String name = task.name;
        DialogBackupSave thisView = task.dialog;
        if (thisView.nameEdit == null) {
            return;
        }

        // busy is cleared before either branch, so input is accepted again once the check has
        // returned.
        thisView.busy = false;
        if (!exists) {
            // 백업 작업 시작
            thisView.saveFile(name, false);
            return;
        }
        thisView.showProgress(false);
        MainUtil.hideKeyboard(thisView.nameEdit);
        if (thisView.activity == null) {
            return;
        }
        // Only one prompt can be open at a time; while msgDialog is set, a further existing-name
        // result is dropped.
        if (thisView.msgDialog != null) {
            return;
        }
        thisView.clearMsgDialog();

        // 다이얼로그 생성
        thisView.msgDialog = new DialogSetMsg(thisView.activity, false,
                R.string.exist_name, R.string.overwrite, R.string.cancel,
                new DialogBackupSave$23(thisView, name));
        thisView.msgDialog.setOnDismissListener(new DialogBackupSave$24(thisView));
    }
}
