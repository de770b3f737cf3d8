/*
 * Callback given to setDialogView. It shows the dialog once its view has been created, unless
 * dialogLayout has been cleared in the meantime.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.view.MyDialogBottom;

class DialogUpdateScript$5 implements MyDialogBottom.BotViewListener {
    public final DialogUpdateScript dialog;

    public DialogUpdateScript$5(DialogUpdateScript dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onViewCreated(View view) {
        DialogUpdateScript dialog = this.dialog;
        if (dialog.dialogLayout == null) {
            return;
        }
        dialog.show();
    }
}
