/*
 * Shows the dialog's pending toast text through MainUtil.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;

class ShowTextTask implements Runnable {

    final DialogViewRead owner;

    ShowTextTask(DialogViewRead dialog) {
        owner = dialog;
    }

    @Override
    public final void run() {
        String temp = owner.pendingToast;
        // Cleared before the webView check, so a toast pending after the web view is gone is
        // dropped, not kept for a later run.
        owner.pendingToast = null;
        if (owner.webView == null) {
            return;
        }
        MainUtil.showToast(owner.context, temp);
    }
}
