/*
 * Dismiss listener for the settings popup. It dismisses the popup and clears popupDialog, which
 * lets the settings button open a new one.
 */
package com.mycompany.app.dialog;

import android.content.DialogInterface;

class DialogUrlLink$38 implements DialogInterface.OnDismissListener
{
    public final DialogUrlLink dialog;

    public DialogUrlLink$38(DialogUrlLink dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // A null popupDialog means the popup was already released.
        if (dialog.popupDialog == null)
            return;
        dialog.popupDialog.dismiss();
        dialog.popupDialog = null;
    }
}
