/*
 * Finishes setup once the views exist. It colours them for the current theme, attaches the skip
 * and cancel listeners, and replaces any DialogTask with a new one started on the dialog's
 * context. It then passes the layout to setDialogView with a callback that shows the dialog once
 * its view is created.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;

class DialogUpdateScript$2 implements Runnable {
    public final DialogUpdateScript dialog;

    public DialogUpdateScript$2(DialogUpdateScript dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        DialogUpdateScript dialog = this.dialog;
        // A null layout means the view-building step did not finish, and then the fields below
        // cannot be used.
        if (dialog.dialogLayout == null) {
            return;
        }
        if (dialog.context == null) {
            return;
        }
        // Colours and button backgrounds are chosen once, from MainApp.isDarkMode at the moment
        // this runs.
        if (MainApp.isDarkMode) {
            dialog.titleView.setTextColor(-328966);
            dialog.countView.setTextColor(-328966);
            dialog.sizeLabel.setTextColor(-328966);
            dialog.sizeValue.setTextColor(-328966);
            dialog.messageView.setTextColor(-328966);
            dialog.skipButton.setBackgroundResource(R.drawable.selector_normal_dark);
            dialog.skipButton.setTextColor(-328966);
            dialog.cancelButton.setBackgroundResource(R.drawable.selector_normal_dark);
            dialog.cancelButton.setTextColor(-328966);
        } else {
            dialog.titleView.setTextColor(-16777216);
            dialog.countView.setTextColor(-16777216);
            dialog.sizeLabel.setTextColor(-16777216);
            dialog.sizeValue.setTextColor(-16777216);
            dialog.messageView.setTextColor(-16777216);
            dialog.skipButton.setBackgroundResource(R.drawable.selector_normal);
            dialog.skipButton.setTextColor(-14784824);
            dialog.cancelButton.setBackgroundResource(R.drawable.selector_normal);
            dialog.cancelButton.setTextColor(-14784824);
        }

        dialog.skipButton.setOnClickListener(new DialogUpdateScript$3(dialog));

        dialog.cancelButton.setOnClickListener(new DialogUpdateScript$4(dialog));

        MyAsyncTask task = dialog.task;
        if (task != null) {
            // The old task is flagged as cancelled before its reference is dropped, so only the
            // new task stays referenced.
            task.cancelled = true;
        }
        dialog.task = null;
        dialog.task = new DialogUpdateScript.DialogTask(dialog);
        dialog.task.execute(dialog.context);

        dialog.setDialogView(dialog.dialogLayout, new DialogUpdateScript$5(dialog));
    }
}
