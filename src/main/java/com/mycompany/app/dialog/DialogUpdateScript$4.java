/*
 * Handles cancel clicks with the same busy guard as skip. A click while busy is dropped; otherwise
 * the retry-or-cancel choice is posted to the button's queue.
 */
package com.mycompany.app.dialog;

import android.view.View;

class DialogUpdateScript$4 implements View.OnClickListener {
    public final DialogUpdateScript dialog;

    public DialogUpdateScript$4(DialogUpdateScript dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DialogUpdateScript dialog = this.dialog;

        View cancelButton = dialog.cancelButton;
        if (cancelButton == null) {
            return;
        }
        if (dialog.busy) {
            return;
        }
        dialog.busy = true;
        cancelButton.post(new DialogUpdateScript$4$1(this));
    }
}
