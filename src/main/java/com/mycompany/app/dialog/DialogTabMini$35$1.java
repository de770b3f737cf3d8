/*
 * Deletes the tabs chosen in the dialog, then passes the result back through the dialog's handler.
 * When mDeleteAll is set it clears every tab of the current grid. Otherwise it deletes the marked
 * items from the current adapter. Each path posts a follow-up runnable that updates the UI.
 */
package com.mycompany.app.dialog;

import android.os.Handler;

import com.mycompany.app.web.WebTabAdapter;

class DialogTabMini$35$1 implements Runnable {
    public final DialogTabMini$35 listener;

    public DialogTabMini$35$1(DialogTabMini$35 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        DialogTabMini$35 listener = this.listener;
        DialogTabMini dialog = listener.dialog;
        boolean deleteAll = dialog.mDeleteAll;
        if (deleteAll) {
            // The flag is reset at once, so a later run does not clear everything again.
            dialog.mDeleteAll = false;
            // When true, the secret grid is cleared; when false, the normal tab grid is cleared.
            if (dialog.mSecondList) {
                DialogTabMini.TabGrid secretGrid = dialog.mSecretGrid;
                if (secretGrid != null) {
                    secretGrid.removeAllTabs();
                }
            }
            else {
                DialogTabMini.TabGrid tabGrid = dialog.mTabGrid;
                if (tabGrid != null) {
                    tabGrid.removeAllTabs();
                }
            }
            Handler handler = dialog.handler;
            if (handler == null) {
                return;
            }
            handler.post(new DialogTabMini$35$1$1(this));
            return;
        }
        WebTabAdapter adapter = dialog.getAdapter(dialog.mSecondList);
        if (adapter == null) {
            return;
        }
        // The boolean from deleteItems goes to the follow-up runnable, which chooses between
        // refreshing the list and showing a failure toast.
        boolean result = adapter.deleteItems(dialog.mDeleteItems);
        Handler handler = dialog.handler;
        // Without a handler no follow-up runs, so the UI is not updated even though the items may
        // already be deleted.
        if (handler == null) {
            return;
        }
        handler.post(new DialogTabMini$35$1$2(this, result));
    }
}
