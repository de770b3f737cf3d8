/*
 * Runnable that shows the dialog's path menu when it runs.
 */
package com.mycompany.app.dialog;

class DialogDownUrl$56 implements Runnable {

    public final DialogDownUrl dialog;

    public DialogDownUrl$56(DialogDownUrl dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // DialogDownUrl$55 may already have set pathMenu to null on dismiss, so show it only while
        // it is still set.
        if (dialog.pathMenu != null) {
            dialog.pathMenu.show();
        }
    }
}
