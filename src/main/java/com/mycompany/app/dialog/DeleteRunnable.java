/*
 * First step of a delete. It deletes the stored index from the active adapter, records the result
 * in TabSubHandler.deleted, and posts DeleteUpdateRunnable on the handler. With no adapter, it
 * clears deleting at once so later deletes are not blocked.
 */
package com.mycompany.app.dialog;

import android.os.Handler;

import com.mycompany.app.web.WebTabAdapter;

class DeleteRunnable implements Runnable {
    public final TabSubHandler owner;

    public DeleteRunnable(TabSubHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int index = owner.index;
        final WebTabAdapter adapter = owner.main.getAdapter(owner.main.isGrid);
        if (adapter == null) {
            owner.main.deleting = false;
            return;
        }
        owner.deleted = adapter.deleteItem(index);

        final Handler handler = owner.main.handler;
        if (handler == null) {
            return;
        }
        final DeleteUpdateRunnable deleteUpdateRunnable = new DeleteUpdateRunnable(this);
        handler.post(deleteUpdateRunnable);
    }
}
