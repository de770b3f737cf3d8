/*
 * Loads the saved folder Uri list, checks the backup path against that list, and resolves the
 * selected Uri's display name into pathText. It then posts DialogBackupSave$1$1 to the handler to
 * refresh the fields.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUri;
import com.mycompany.app.pref.PrefPath;

// 백업 위치 설정
class DialogBackupSave$1 implements Runnable {

    public final DialogBackupSave dialog;

    public DialogBackupSave$1(DialogBackupSave dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        DialogBackupSave thisView = dialog;
        // Without a context none of the lookups can run, so nothing is loaded or posted.
        if (thisView.context == null) {
            return;
        }

        thisView.uriList = MainUri.getPathList(thisView.context);
        // 백업 경로 확인
        PrefPath.backupPath = MainUri.checkPath(thisView.context,
                PrefPath.backupPath, thisView.uriList);
        // 선택된 Uri 정보 읽음
        thisView.pathText = MainUri.getPathName(thisView.context,
                MainUri.getSelectedUri());

        // With no handler, the values are stored on the dialog but the fields are not refreshed.
        if (thisView.handler != null) {
            thisView.handler.post(new DialogBackupSave$1$1(this));
        }
    }
}
