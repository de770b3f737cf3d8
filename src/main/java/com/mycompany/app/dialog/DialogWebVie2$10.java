package com.mycompany.app.dialog;

/**
 * After the sheet shows: the translation bar (when one waits) and the page are made in the
 * steps of DialogWebVie2$26.
 */
class DialogWebVie2$10 implements Runnable {
    public final DialogWebVie2 dialog;

    public DialogWebVie2$10(DialogWebVie2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if (this.dialog.handler != null) {
            this.dialog.handler.post(new DialogWebVie2$26(this.dialog));
        }
    }
}
