/*
 * Puts the dialog into a busy state on the button's own queue, then hands the reset to the
 * dialog's runTask.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainApp;

class DialogSetResetClickTask implements Runnable {
    public final DialogSetResetClickListener clickListener;

    public DialogSetResetClickTask(DialogSetResetClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        DialogSetReset dialog = clickListener.dialog;
        // Returns when dismiss has already released the layout.
        if (dialog.dialogLayout == null) {
            return;
        }
        // Outside touches stop closing the dialog, and the button is disabled and dimmed while the
        // reset runs.
        dialog.setCanceledOnTouchOutside(false);
        dialog.dialogLayout.showProgress(0, 0, true, false);
        dialog.resetButton.setEnabled(false);
        dialog.resetButton.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
        dialog.runTask(new DialogSetResetTask(dialog));
    }
}
