/*
 * Shows the dialog once the view passed through setBotView is created, unless dismiss has already
 * nulled dialogLayout in the meantime.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.view.MyDialogBottom;

class DialogSetResetShowListener implements MyDialogBottom.BotViewListener {
    public final DialogSetReset dialog;

    public DialogSetResetShowListener(DialogSetReset d) {
        dialog = d;
    }

    @Override
    public final void onViewCreated(View view) {
        if (dialog.dialogLayout == null) {
            return;
        }
        dialog.show();
    }
}
