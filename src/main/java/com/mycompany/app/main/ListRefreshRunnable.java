/*
 * ChildSwitchUpdater posts this when no child switch changed. All it does is hide the list view's
 * cover.
 */
package com.mycompany.app.main;

class ListRefreshRunnable implements Runnable {
    public final ChildSwitchUpdater owner;

    public ListRefreshRunnable(ChildSwitchUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.listView.setCoverVisible(0L, false);
    }
}
