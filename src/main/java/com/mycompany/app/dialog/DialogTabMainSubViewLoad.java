/*
 * Background step of a sub view load. It applies the group check on the shown list's adapter with
 * the stored keepScroll, then posts DialogTabMainSubViewLoadDone. Each early exit clears isLoading
 * so onTabChecked can accept the next load.
 */
package com.mycompany.app.dialog;

import android.os.Handler;

import com.mycompany.app.web.WebTabAdapter;

class DialogTabMainSubViewLoad implements Runnable {
    public final DialogTabMainSubViewListener parent;

    public DialogTabMainSubViewLoad(DialogTabMainSubViewListener subViewListener) {
        parent = subViewListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        DialogTabMainSubViewListener tabMainSubViewListener = parent;
        boolean keepScroll = tabMainSubViewListener.keepScroll;
        DialogTabMain dialogTabMain = tabMainSubViewListener.main;
        if (dialogTabMain.tabListener != null) {
            WebTabAdapter adapter = dialogTabMain.getAdapter(dialogTabMain.isSecretTab);
            if (adapter == null) {
                dialogTabMain.isLoading = false;
                return;
            }
            // The second argument is always false here, while index and animate are read only in
            // the done step.
            adapter.setGroupChecked(keepScroll, false);
            Handler handler = dialogTabMain.handler;
            if (handler != null) {
                handler.post(new DialogTabMainSubViewLoadDone(this));
            } else {
                dialogTabMain.isLoading = false;
            }
        } else {
            dialogTabMain.isLoading = false;
        }
    }
}
