/*
 * Handles the single action button, whose meaning follows the dialog state: while measuring it
 * dismisses, after a positive result it closes, and otherwise it retries the measurement.
 */
package com.mycompany.app.dialog;

import android.view.View;

class DialogDownSize$3 implements View.OnClickListener {
    public final DialogDownSize dialog;
    public DialogDownSize$3(DialogDownSize dialog) { this.dialog = dialog; }

    @Override
    public void onClick(View v) {
        DialogDownSize dialog = this.dialog;
        if (dialog.actionButton == null) {
            return;
        }
        if (dialog.isDownSizing)
            dialog.dismiss();
         else if (dialog.resultSize > 0)
            dialog.dismiss();
         else
            dialog.startDownSize();
    }
}
