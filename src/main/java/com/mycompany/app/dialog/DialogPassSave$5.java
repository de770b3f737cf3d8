/*
 * Starts a save from the keyboard's editor action on the name field. The processing flag, shared
 * with DialogPassSave$7, drops repeat actions until DialogPassSave$5$1 has run. Every branch
 * returns true, so the action is always consumed.
 */
package com.mycompany.app.dialog;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

class DialogPassSave$5 implements TextView.OnEditorActionListener {
    public final DialogPassSave owner;

    public DialogPassSave$5(DialogPassSave owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        DialogPassSave dialog = this.owner;
        View nameEdit = dialog.nameEdit;
        if (nameEdit == null) {
            return true;
        }
        if (dialog.processing) {
            return true;
        }
        dialog.processing = true;
        nameEdit.post(new DialogPassSave$5$1(this));
        return true;
    }
}
