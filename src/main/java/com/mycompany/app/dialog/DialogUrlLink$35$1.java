/*
 * Runnable that only calls the static DialogUrlLink.refreshLayout on its enclosing dialog when
 * run.
 */
package com.mycompany.app.dialog;

class DialogUrlLink$35$1 implements Runnable {
    public final DialogUrlLink$35 parent;

    public DialogUrlLink$35$1(DialogUrlLink$35 dialogUrlLink$35) {
        this.parent = dialogUrlLink$35;
    }

    @Override
    public final void run() {
        DialogUrlLink.refreshLayout(this.parent.dialog);
    }
}
