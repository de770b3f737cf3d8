/*
 * Dismiss listener for the icon dialog that dismisses it and clears iconDialog, so later null
 * checks see no open dialog.
 */
package com.mycompany.app.quick;

import android.content.DialogInterface;

class QuickAdd$33 implements DialogInterface.OnDismissListener {
    public final QuickAdd this$0;

    public QuickAdd$33(QuickAdd this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (this.this$0.iconDialog != null) {
            this.this$0.iconDialog.dismiss();
            this.this$0.iconDialog = null;
        }
    }
}
