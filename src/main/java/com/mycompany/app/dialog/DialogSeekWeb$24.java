/*
 * A runnable that dismisses the owning dialog when it runs.
 */
package com.mycompany.app.dialog;

class DialogSeekWeb$24 implements Runnable
{
    public final DialogSeekWeb dialog;

    public DialogSeekWeb$24(DialogSeekWeb dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.dismiss();
    }
}
