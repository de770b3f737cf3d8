/*
 * Handles skip clicks. A click while busy is set is dropped. Otherwise busy is set and the advance
 * is posted to the button's queue.
 */
package com.mycompany.app.dialog;

import android.view.View;

class DialogUpdateScript$3 implements View.OnClickListener {
    public final DialogUpdateScript dialog;

    public DialogUpdateScript$3(DialogUpdateScript dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DialogUpdateScript dialog = this.dialog;

        View skipButton = dialog.skipButton;
        if (skipButton == null) {
            return;
        }
        // busy is shared with the cancel listener, so a pending skip or cancel blocks both buttons
        // until its runnable clears the flag.
        if (dialog.busy) {
            return;
        }
        dialog.busy = true;
        skipButton.post(new DialogUpdateScript$3$1(this));
    }
}
