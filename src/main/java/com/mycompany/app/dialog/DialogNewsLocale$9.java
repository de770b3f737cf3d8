/*
 * Once the bottom sheet's view exists, shows the dialog and then posts DialogNewsLocale$10 on the
 * handler, stopping early if bottomView or handler is null.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.view.MyDialogBottom;

class DialogNewsLocale$9 implements MyDialogBottom.BotViewListener {
    public final DialogNewsLocale dialog;

    public DialogNewsLocale$9(DialogNewsLocale dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onViewCreated(View view) {
        DialogNewsLocale dialog = this.dialog;
        if (dialog.bottomView == null) {
            return;
        }
        dialog.show();
        if (dialog.handler == null) {
            return;
        }
        dialog.handler.post(new DialogNewsLocale$10(dialog));
    }
}
