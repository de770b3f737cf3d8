/*
 * Delete-button click handler. It defers to a post on the button, then opens a confirmation
 * DialogSetMsg built from the lang_delete and delete strings, wiring DialogNewsLocale$24 as its
 * listener and DialogNewsLocale$25 as its dismiss listener.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.soulbrowser.R;

class DialogNewsLocale$5 implements View.OnClickListener {
    public final DialogNewsLocale dialog;

    public DialogNewsLocale$5(DialogNewsLocale dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (this.dialog.deleteButton == null) {
            return;
        }
        this.dialog.deleteButton.post(new Runnable() {
            public final void run() {
                DialogNewsLocale dialog = DialogNewsLocale$5.this.dialog;
                if (dialog.activity == null) {
                    return;
                }
                // Only one message dialog can be open at a time, so a repeated click while
                // msgDialog is set does nothing.
                if (dialog.msgDialog != null) {
                    return;
                }
                // The menu is hidden and disabled before the confirmation opens.
                dialog.hideMenu();
                dialog.menuEnabled = false;
                dialog.msgDialog = new DialogSetMsg(dialog.activity, true,
                        R.string.lang_delete, R.string.delete, 0,
                        new DialogNewsLocale$24(dialog));
                dialog.msgDialog.setOnDismissListener(new DialogNewsLocale$25(dialog));
            }
        });
    }
}
