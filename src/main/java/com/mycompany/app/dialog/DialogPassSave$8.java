/*
 * Callback from setBottomView. Once the bottom view exists, it shows the dialog, unless container
 * or context has been cleared in the meantime.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.view.MyDialogBottom;

class DialogPassSave$8 implements MyDialogBottom.BotViewListener {
    public final DialogPassSave owner;

    public DialogPassSave$8(DialogPassSave owner) {
        this.owner = owner;
    }

    @Override
    public final void onViewCreated(View view) {
        DialogPassSave dialog = this.owner;
        if (dialog.container != null && dialog.context != null) {
            dialog.show();
        }
    }
}
