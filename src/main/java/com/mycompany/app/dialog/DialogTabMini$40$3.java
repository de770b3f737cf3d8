/*
 * Runnable handed to runTask that deletes the item at the stored position from the current adapter
 * and keeps the result for later steps.
 */
package com.mycompany.app.dialog;

import android.os.Handler;

import com.mycompany.app.web.WebTabAdapter;

class DialogTabMini$40$3 implements Runnable {
    public final DialogTabMini$40 owner;

    public DialogTabMini$40$3(DialogTabMini$40 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WebTabAdapter adapter = this.owner.dialog.getAdapter(this.owner.dialog.mSecondList);
        if (adapter == null) {
            // With no adapter the chain stops here, so the guard flag is released at once.
            this.owner.dialog.mDeleteRunning = false;
            return;
        }
        // The result is kept in the listener's field, which both later steps read.
        this.owner.deleted = adapter.deleteItem(this.owner.position);
        Handler handler = this.owner.dialog.handler;
        if (handler != null) {
            handler.post(new DialogTabMini$40$3$1(this));
        }
    }
}
