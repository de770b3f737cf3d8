/*
 * Runnable that, when run, builds the given dialog's views through the dialog's static view
 * builder.
 */
package com.mycompany.app.dialog;

class CreateViewRunnable implements Runnable {

    public final DialogWebBookDir dir;

    /**
     * The dialog is stored so that run can reach it; the dialog's constructor calls run directly,
     * so the build happens on the constructing thread.
     */
    public CreateViewRunnable(DialogWebBookDir dialog) {
        dir = dialog;
    }

    @Override
    public final void run() {
        DialogWebBookDir.createView(dir);
    }
}
