package com.mycompany.app.dialog;

/**
 * Overwrite-prompt callback. On apply, it clears the message dialog first and then calls saveFile
 * with true for the existing name; onSetting does nothing.
 */
class DialogBackupSave$23 implements DialogSetMsg.DialogMsgListener {

    public final DialogBackupSave dialog;
    public final String name;

    public DialogBackupSave$23(DialogBackupSave dialog, String name) {
        this.dialog = dialog;
        this.name = name;
    }

    @Override
    public void onApply() {
        DialogBackupSave thisView = dialog;
        thisView.clearMsgDialog();
        // 백업 작업 시작
        thisView.saveFile(name, true);
    }

    @Override
    public void onSetting() {
        // not used
    }
}
