package com.mycompany.app.dialog;

import android.content.DialogInterface;

class DialogTabMini$36 implements DialogInterface.OnDismissListener {
    public final DialogTabMini this$0;

    public DialogTabMini$36(DialogTabMini dialogTabMini) {
        this.this$0 = dialogTabMini;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Every dismissal of the edit dialog, including a cancel, goes through closeEditDialog.
        this.this$0.closeEditDialog();
    }
}
