/*
 * Checks in the Drive folder returned for "/" whether a file with this exact name already exists,
 * excluding folders and trashed files. The yes/no answer is then posted to nameEdit for
 * DialogBackupSave$20$1 to act on.
 */
package com.mycompany.app.dialog;

import android.text.TextUtils;

import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.util.List;

class DialogBackupSave$20 implements Runnable {

    public final DialogBackupSave dialog;
    public final String name;

    public DialogBackupSave$20(DialogBackupSave dialog, String name) {
        this.dialog = dialog;
        this.name = name;
    }

    @Override
    public final void run() {
        DialogBackupSave thisView = dialog;
        if (thisView.gdriveManager == null) {
            return;
        }

        // Any failure leaves exists false, so the save goes ahead as a new file. Failures include
        // an empty folder id, a null drive client or an exception from the query.
        boolean exists = false;
        String id = thisView.gdriveManager.getFolderId("/", true);
        if (!TextUtils.isEmpty(id) && thisView.gdriveManager.drive != null) {
            try {
                // 쿼리 문자열용 이스케이프
                String queryName = name == null ? null
                        : name.replace("\\", "\\\\").replace("'", "\\'");
                // The name sits inside single quotes in the query, so it's becomes it\'s and a
                // backslash is doubled before being inserted.
                String selection = "'" + id + "' in parents"
                        + " and name='" + queryName + "'"
                        + " and mimeType!='application/vnd.google-apps.folder'"
                        + " and trashed=false";
                FileList result = thisView.gdriveManager.drive.files().list()
                        .setQ(selection).execute();
                List<File> files = result.getFiles();
                // Any number of matches counts as existing, so duplicate names give the same
                // answer as a single file.
                exists = files != null && files.size() > 0;
            } catch (Exception e) {
                // 드라이브 오류
            }
        }

        // Without nameEdit, the result is dropped and no save or prompt follows.
        if (thisView.nameEdit != null) {
            thisView.nameEdit.post(new DialogBackupSave$20$1(this, exists));
        }
    }
}
