package com.mycompany.app.dialog;

import android.content.DialogInterface;

class DialogTabMini$38 implements DialogInterface.OnDismissListener {
    public final DialogTabMini this$0;

    public DialogTabMini$38(DialogTabMini dialogTabMini) {
        this.this$0 = dialogTabMini;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Closing this dialog also closes the icon dialog. The null check makes a repeated
        // dismissal do nothing.
        if (this.this$0.editIconDialog != null) {
            this.this$0.editIconDialog.dismiss();
            this.this$0.editIconDialog = null;
        }
    }
}
