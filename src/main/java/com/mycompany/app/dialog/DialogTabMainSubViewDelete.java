/*
 * Background step of a sub view delete. It removes the row at the listener's position from the
 * shown list's adapter, stores the result in the deleted field and posts
 * DialogTabMainSubViewDeleteUpdate.
 */
package com.mycompany.app.dialog;

import android.os.Handler;

import com.mycompany.app.web.WebTabAdapter;

class DialogTabMainSubViewDelete implements Runnable {
    public final DialogTabMainSubViewListener parent;

    public DialogTabMainSubViewDelete(DialogTabMainSubViewListener subViewListener) {
        parent = subViewListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        DialogTabMainSubViewListener tabMainSubViewListener = parent;
        int position = tabMainSubViewListener.position;
        DialogTabMain dialogTabMain = tabMainSubViewListener.main;
        WebTabAdapter adapter = dialogTabMain.getAdapter(dialogTabMain.isSecretTab);
        // Each exit that ends the chain here clears isDeleting, because onTabDelete ignores new
        // deletes while that flag is set.
        if (adapter == null) {
            dialogTabMain.isDeleting = false;
            return;
        }
        tabMainSubViewListener.deleted = adapter.deleteItem(position);
        Handler handler = dialogTabMain.handler;
        if (handler == null) {
            dialogTabMain.isDeleting = false;
            return;
        }
        handler.post(new DialogTabMainSubViewDeleteUpdate(this));
    }
}
