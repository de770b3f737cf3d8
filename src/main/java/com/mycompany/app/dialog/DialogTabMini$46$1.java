/*
 * Releases sub mode on the active adapter with the saved checked flag, then posts
 * DialogTabMini$46$1$1 to finish on the handler.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.web.WebTabAdapter;

class DialogTabMini$46$1 implements Runnable {
    public final DialogTabMini$46 owner;

    public DialogTabMini$46$1(DialogTabMini$46 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        boolean checked = owner.checked;
        DialogTabMini listener = owner.dialog;
        if (listener.tabListener == null) {
            return;
        }
        WebTabAdapter tabAdapter = listener.getAdapter(listener.mSecondList);
        if (tabAdapter == null) {
            // No follow-up step runs without an adapter, so subReleasing is cleared here.
            listener.subReleasing = false;
            return;
        }
        tabAdapter.releaseSub(checked, false);
        if (listener.handler == null) {
            return;
        }
        listener.handler.post(new DialogTabMini$46$1$1(this));
    }
}
