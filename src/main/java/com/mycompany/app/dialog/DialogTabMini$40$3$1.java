/*
 * Runnable that passes the delete result to the sub view and then posts the final toast and
 * position step to the dialog's handler.
 */
package com.mycompany.app.dialog;

import android.os.Handler;

class DialogTabMini$40$3$1 implements Runnable {
    public final DialogTabMini$40$3 owner;

    @Override
    public final void run() {
        boolean deleted = this.owner.owner.deleted;
        if (this.owner.owner.dialog.mSubView != null) {
            this.owner.owner.dialog.mSubView.setDeleted(deleted);
        }
        Handler handler = this.owner.owner.dialog.handler;
        if (handler != null) {
            handler.post(new DialogTabMini$40$3$1$1(this));
        }
    }

    public DialogTabMini$40$3$1(DialogTabMini$40$3 owner) {
        this.owner = owner;
    }
}
