/*
 * Runnable that applies the stored checked state to the current adapter's group and posts the
 * follow-up step to the dialog's handler.
 */
package com.mycompany.app.dialog;

import android.os.Handler;

import com.mycompany.app.web.WebTabAdapter;

class DialogTabMini$40$1 implements Runnable {
    public final DialogTabMini$40 owner;

    @Override
    public final void run() {
        boolean checked = this.owner.checked;
        if (this.owner.dialog.tabListener != null) {
            WebTabAdapter adapter = this.owner.dialog.getAdapter(this.owner.dialog.mSecondList);
            if (adapter == null) {
                // The flag must be cleared here because no follow-up step will run to clear it.
                this.owner.dialog.mCheckRunning = false;
                return;
            }
            // The check state comes from the listener's stored fields, which onTabChecked sets
            // before the task starts.
            adapter.setGroupChecked(checked, false);
            Handler handler = this.owner.dialog.handler;
            if (handler != null) {
                handler.post(new DialogTabMini$40$1$1(this));
            }
        }
    }

    public DialogTabMini$40$1(DialogTabMini$40 owner) {
        this.owner = owner;
    }
}
