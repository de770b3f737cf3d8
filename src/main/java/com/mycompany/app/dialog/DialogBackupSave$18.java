package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.view.MyDialogBottom;

/**
 * Callback that MyDialogBottom invokes once its view has been created. It shows the dialog, unless
 * rootView has already been released.
 */
class DialogBackupSave$18 implements MyDialogBottom.BotViewListener {

    public final DialogBackupSave dialog;

    public DialogBackupSave$18(DialogBackupSave dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onViewCreated(View parent) {
        if (dialog.rootView == null) {
            return;
        }
        dialog.show();
    }
}
