/*
 * Background step of onListSave. It saves the shown list through the adapter's saveList, and does
 * nothing if tabListener or the adapter is null.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.web.WebTabAdapter;

class DialogTabMainSubViewRefresh implements Runnable {
    public final DialogTabMainSubViewListener parent;

    public DialogTabMainSubViewRefresh(DialogTabMainSubViewListener subViewListener) {
        parent = subViewListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        DialogTabMain dialogTabMain = parent.main;
        // No runnable is posted after the save, so nothing on screen is changed by this step.
        if (dialogTabMain.tabListener != null) {
            WebTabAdapter adapter = dialogTabMain.getAdapter(dialogTabMain.isSecretTab);
            if (adapter == null) {
                return;
            }
            adapter.saveList();
        }
    }
}
