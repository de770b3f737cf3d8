package com.mycompany.app.dialog;

/**
 * The page was made (DialogWebVie2$26$1$1): it gets its client and loads the address.
 */
class DialogWebVie2$11 implements Runnable {
    public final DialogWebVie2 dialog;

    public DialogWebVie2$11(DialogWebVie2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.dialog.setupWebView();
    }
}
