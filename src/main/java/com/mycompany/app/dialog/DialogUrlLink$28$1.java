/*
 * Fires the dialog's link action with code 4 only once, and only while the dialog is still
 * waiting.
 */
package com.mycompany.app.dialog;

class DialogUrlLink$28$1 implements Runnable {
    public final DialogUrlLink$28 outer;

    public DialogUrlLink$28$1(DialogUrlLink$28 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        DialogUrlLink dialog = outer.dialog;
        if (!dialog.isWaiting) {
            return;
        }
        // Cleared before the null checks, so later runs return early even when the view or
        // listener is missing.
        dialog.isWaiting = false;

        if (dialog.dialogView == null || dialog.listener == null) {
            return;
        }
        dialog.listener.onLinkAction(dialog.url, 4, 0,
                dialog.linkExtra, dialog.linkOption, dialog.mimeType);
    }
}
