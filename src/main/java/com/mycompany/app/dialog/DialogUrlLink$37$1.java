package com.mycompany.app.dialog;

/**
 * After the list settings changed the size of the shown list: the sheet lays out again for it.
 */
class DialogUrlLink$37$1 implements Runnable {
    public final DialogUrlLink$37 owner;

    public DialogUrlLink$37$1(DialogUrlLink$37 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        DialogUrlLink dialog = owner.dialog;
        if (dialog.dialogLayout == null) {
            return;
        }
        dialog.dialogLayout.requestLayout();
    }
}
