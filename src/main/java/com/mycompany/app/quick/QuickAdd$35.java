/*
 * Dismiss listener that hands colour-dialog cleanup to closeColorDialog, the same call a colour
 * button makes before it applies its choice.
 */
package com.mycompany.app.quick;

import android.content.DialogInterface;

class QuickAdd$35 implements DialogInterface.OnDismissListener {
    public final QuickAdd this$0;

    public QuickAdd$35(QuickAdd this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.this$0.closeColorDialog();
    }
}
