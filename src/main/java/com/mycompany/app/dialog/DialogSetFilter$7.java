/*
 * Runs when the bottom sheet's view is created. It shows the dialog and, while
 * PrefRead.licenseGuide is on, queues DialogSetFilter$8.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.view.MyDialogBottom;

class DialogSetFilter$7 implements MyDialogBottom.BotViewListener {
    public final DialogSetFilter dialog;

    @Override
    public void onViewCreated(View view) {
        if (this.dialog.mainView == null) {
            return;
        }
        this.dialog.show();
        if (PrefRead.licenseGuide && this.dialog.handler != null) {
            // Posting runs the guide after the current message, once show() has returned.
            this.dialog.handler.post(new DialogSetFilter$8(this.dialog));
        }
    }

    public DialogSetFilter$7(DialogSetFilter dialog) {
        this.dialog = dialog;
    }
}
