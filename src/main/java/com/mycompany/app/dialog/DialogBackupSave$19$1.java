package com.mycompany.app.dialog;

import android.graphics.Color;
import com.mycompany.app.main.MainApp;

/**
 * Writes pathText into the folder label on the handler's thread. It also resets the label to the
 * theme's normal text colour, replacing the colour that is set for the not-selected state.
 */
class DialogBackupSave$19$1 implements Runnable {

    public final DialogBackupSave$19 task;

    public DialogBackupSave$19$1(DialogBackupSave$19 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        DialogBackupSave thisView = task.dialog;
        if (thisView.folderValue == null) {
            return;
        }
        thisView.folderValue.setText(thisView.pathText);
        thisView.folderValue.setTextColor(MainApp.isDarkMode ? -328966 : Color.BLACK);
    }
}
