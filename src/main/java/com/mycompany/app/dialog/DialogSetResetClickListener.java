/*
 * Starts a reset when the reset button is clicked, one at a time: isResetting blocks repeat clicks
 * until DialogSetResetTask clears it.
 */
package com.mycompany.app.dialog;

import android.view.View;

class DialogSetResetClickListener implements View.OnClickListener {
    public final DialogSetReset dialog;

    public DialogSetResetClickListener(DialogSetReset d) {
        dialog = d;
    }

    @Override
    public final void onClick(View v) {
        if (dialog.resetButton == null || dialog.isResetting) {
            return;
        }
        dialog.isResetting = true;
        dialog.resetButton.post(new DialogSetResetClickTask(this));
    }
}
