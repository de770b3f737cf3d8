/*
 * Middle step of a sub view delete, run on the handler. It passes the deleted flag to the sub
 * view, then posts DialogTabMainSubViewDeleteDone.
 */
package com.mycompany.app.dialog;

import android.os.Handler;

import com.mycompany.app.quick.TabSubView;

class DialogTabMainSubViewDeleteUpdate implements Runnable {
    public final DialogTabMainSubViewDelete parent;

    public DialogTabMainSubViewDeleteUpdate(DialogTabMainSubViewDelete delete) {
        parent = delete;
    }

    @Override // java.lang.Runnable
    public void run() {
        DialogTabMainSubViewListener tabMainSubViewListener = parent.parent;
        boolean deleted = tabMainSubViewListener.deleted;
        TabSubView subView = tabMainSubViewListener.main.subView;
        if (subView != null) {
            subView.setDeleted(deleted);
        }
        Handler handler = tabMainSubViewListener.main.handler;
        // Without a handler the chain stops here, and isDeleting is cleared so a later delete can
        // start.
        if (handler == null) {
            tabMainSubViewListener.main.isDeleting = false;
            return;
        }
        handler.post(new DialogTabMainSubViewDeleteDone(this));
    }
}
