package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUri;
import com.mycompany.app.pref.PrefSet;

/**
 * Saves the currently selected Uri as the backup Uri in PrefSet and resolves its display name into
 * pathText. It then posts DialogBackupSave$19$1 to show that name.
 */
class DialogBackupSave$19 implements Runnable {

    public final DialogBackupSave dialog;

    public DialogBackupSave$19(DialogBackupSave dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        DialogBackupSave thisView = dialog;
        // Without a context, neither the preference nor the name can be written.
        if (thisView.context == null) {
            return;
        }

        String uriString = MainUri.getSelectedUri();
        PrefSet.setBackupUri(thisView.context, uriString);
        // 선택된 Uri 정보 읽음
        thisView.pathText = MainUri.getPathName(thisView.context, uriString);

        // With no handler, pathText is updated but the label keeps its old text.
        if (thisView.handler != null) {
            thisView.handler.post(new DialogBackupSave$19$1(this));
        }
    }
}
