/*
 * Posted step that opens the link view again while openCount is positive, and otherwise hands the
 * dialog to restoreView.
 */
package com.mycompany.app.dialog;

class DialogUrlLink$11 implements Runnable {
    public final DialogUrlLink dialog;

    public DialogUrlLink$11(DialogUrlLink dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (this.dialog.openCount > 0) {
            this.dialog.openLinkView();
        } else {
            DialogUrlLink.restoreView(this.dialog);
        }
    }
}
