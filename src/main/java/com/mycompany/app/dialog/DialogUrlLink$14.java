/*
 * Posted step that opens the image view while openCount is positive, and otherwise hands the
 * dialog to restoreView.
 */
package com.mycompany.app.dialog;

class DialogUrlLink$14 implements Runnable {
    public final DialogUrlLink dialog;

    public DialogUrlLink$14(DialogUrlLink dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (this.dialog.openCount > 0) {
            this.dialog.openImageView();
        } else {
            DialogUrlLink.restoreView(this.dialog);
        }
    }
}
