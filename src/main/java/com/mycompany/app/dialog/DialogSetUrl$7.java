/*
 * Final setup step: it calls show() only if mRelative is still set, meaning dismiss() did not run
 * while the earlier posted steps were pending.
 */
package com.mycompany.app.dialog;

class DialogSetUrl$7 implements Runnable {
    public final DialogSetUrl dialog;

    public DialogSetUrl$7(DialogSetUrl dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        DialogSetUrl dialog = this.dialog;
        if (dialog.mRelative == null) {
            return;
        }
        dialog.show();
    }
}
