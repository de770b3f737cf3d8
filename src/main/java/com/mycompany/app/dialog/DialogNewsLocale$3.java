/*
 * Click handler that resets the search. It hides the clear control, empties the text field and
 * restarts the list load with a null filter.
 */
package com.mycompany.app.dialog;

import android.view.View;

// 새로고침
class DialogNewsLocale$3 implements View.OnClickListener {
    public final DialogNewsLocale dialog;

    public DialogNewsLocale$3(DialogNewsLocale dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        DialogNewsLocale dialog = this.dialog;
        if (dialog.contentView == null) {
            return;
        }
        dialog.setClearVisible(false);
        dialog.editText.setText(null);

        // The old task is only flagged as cancelled, not stopped, and is then replaced, so a late
        // result from it can still be told apart.
        if (dialog.dialogTask != null) {
            dialog.dialogTask.cancelled = true;
        }
        dialog.dialogTask = null;
        dialog.dialogTask = new DialogNewsLocale.DialogTask(dialog, null);
        dialog.dialogTask.execute(dialog.context);
    }
}
