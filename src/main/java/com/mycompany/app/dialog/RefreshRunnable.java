/*
 * Queued by TabSubHandler.onRefresh. It reloads the items of the active grid or list adapter and
 * does nothing if the tab list or the adapter is gone.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.web.WebTabAdapter;

class RefreshRunnable implements Runnable {
    public final TabSubHandler owner;

    public RefreshRunnable(TabSubHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.main.tabList == null) {
            return;
        }

        final WebTabAdapter adapter = owner.main.getAdapter(owner.main.isGrid);
        if (adapter == null) {
            return;
        }
        adapter.reloadItems();
    }
}
