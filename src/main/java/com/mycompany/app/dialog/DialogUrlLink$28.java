/*
 * Posted step that asks the dialog's body view to measure and lay itself out again, if that view
 * still exists.
 */
package com.mycompany.app.dialog;

class DialogUrlLink$28 implements Runnable {
    public final DialogUrlLink dialog;

    public DialogUrlLink$28(DialogUrlLink dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (this.dialog.bodyView != null) {
            this.dialog.bodyView.requestLayout();
        }
    }
}
