/*
 * First step of attaching the translation control: sets type 2 on the pending control, then posts
 * TransControlAttachRunnable on the dialog's handler to do the attach.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.web.WebTransControl;

class TransControlRunnable implements Runnable {
    public final DialogViewTrans trans;

    public TransControlRunnable(DialogViewTrans dialogViewTrans) {
        this.trans = dialogViewTrans;
    }

    @Override
    public final void run() {
        DialogViewTrans dialogViewTrans = this.trans;
        WebTransControl webTransControl = dialogViewTrans.pendingControl;
        if (webTransControl != null) {
            webTransControl.setType(2);
        }
        // Without a handler the attach never runs, and pendingControl stays set.
        if (dialogViewTrans.handler == null) {
            return;
        }
        dialogViewTrans.handler.post(new TransControlAttachRunnable(this));
    }
}
