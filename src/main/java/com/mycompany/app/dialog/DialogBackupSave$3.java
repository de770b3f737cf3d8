package com.mycompany.app.dialog;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Editor-action listener on the name field. It sets busy and posts DialogBackupSave$3$1, which
 * always starts a save rather than toggling one. It returns true for every action, consuming it
 * even when busy drops it.
 */
class DialogBackupSave$3 implements TextView.OnEditorActionListener {

    public final DialogBackupSave dialog;

    public DialogBackupSave$3(DialogBackupSave dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        DialogBackupSave thisView = dialog;
        if (thisView.nameEdit == null || thisView.busy) {
            return true;
        }
        thisView.busy = true;
        thisView.nameEdit.post(new DialogBackupSave$3$1(this));
        return true;
    }
}
