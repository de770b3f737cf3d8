/*
 * Queues the save-button action on the button's own message queue and ignores taps while
 * processing is set. The editor action in DialogPassSave$5 shares the flag, so only one of the two
 * queued actions is pending at a time.
 */
package com.mycompany.app.dialog;

import android.view.View;

class DialogPassSave$7 implements View.OnClickListener {
    public final DialogPassSave owner;

    public DialogPassSave$7(DialogPassSave owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        DialogPassSave dialog = this.owner;
        View saveButton = dialog.saveButton;
        if (saveButton == null) {
            return;
        }
        if (dialog.processing) {
            return;
        }
        dialog.processing = true;
        saveButton.post(new DialogPassSave$7$1(this));
    }
}
