/*
 * Second step of the chain RefreshTask starts: while the dialog is active and shows a custom view,
 * it sets the view color outside dark mode, then posts the next step to the handler.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainApp;

class ColorApplyTask implements Runnable {

    final RefreshTask owner;

    ColorApplyTask(RefreshTask task) {
        owner = task;
    }

    @Override
    public final void run() {
        if (owner.owner.customView == null || !owner.owner.isActive) {
            return;
        }
        if (!MainApp.isDarkMode) DialogViewRead.setViewColor(owner.owner, -16777216);
        if (owner.owner.handler != null) owner.owner.handler.post(new DialogViewRead$91$1$1(this));
    }
}
