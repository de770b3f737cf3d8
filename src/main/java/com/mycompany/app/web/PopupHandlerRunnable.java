/*
 * Deferred step of popup-menu position 4. It is posted to mainHandler and calls the activity's
 * dismissPopupMenu.
 */
package com.mycompany.app.web;

class PopupHandlerRunnable implements Runnable {

    public final PopupMenuListenerImpl parent;

    public PopupHandlerRunnable(PopupMenuListenerImpl parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.dismissPopupMenu();
    }
}
