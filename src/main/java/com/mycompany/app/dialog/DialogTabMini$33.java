package com.mycompany.app.dialog;

import android.content.DialogInterface;

/**
 * Hands any dismissal of this dialog to DialogTabMini.onDialogDismissed.
 */
class DialogTabMini$33 implements DialogInterface.OnDismissListener {
    public final DialogTabMini this$0;

    public DialogTabMini$33(DialogTabMini dialogTabMini) {
        this.this$0 = dialogTabMini;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.this$0.closeDelGroupDialog();
    }
}
