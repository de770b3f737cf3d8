package com.mycompany.app.dialog;

import android.content.DialogInterface;

class DialogSetFilter$12 implements DialogInterface.OnDismissListener {
    public final DialogSetFilter this$0;

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Clearing the field lets the next info tap open a new web dialog, because one is only
        // made while this field is null.
        if (this.this$0.webDialog != null) {
            this.this$0.webDialog.dismiss();
            this.this$0.webDialog = null;
        }
    }

    public DialogSetFilter$12(DialogSetFilter this$0) {
        this.this$0 = this$0;
    }
}
