/*
 * SwitchViewUpdater posts this once the visible switches are updated. It only hides the list
 * view's cover.
 */
package com.mycompany.app.main;

class SwitchViewRefresher implements Runnable {
    public final SwitchViewUpdater owner;

    public SwitchViewRefresher(SwitchViewUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.owner.listView.setCoverVisible(0L, false);
    }
}
