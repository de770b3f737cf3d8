/*
 * Exit-chain step posted by ViewUpdateTask: it continues only while the dialog is active with no
 * custom view, sets the view color outside dark mode, then posts FocusClearTask.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainApp;

class ColorResetTask implements Runnable {

    final ViewUpdateTask owner;

    ColorResetTask(ViewUpdateTask task) {
        owner = task;
    }

    @Override
    public final void run() {
        // Five owner hops reach the DialogViewRead: ViewUpdateTask, WindowStyleTask,
        // LayoutUpdateTask, WebImageReleaseTask, then the dialog.
        if (owner.owner.owner.owner.owner.customView != null || !owner.owner.owner.owner.owner.isActive) {
            return;
        }
        if (!MainApp.isDarkMode) DialogViewRead.setViewColor(owner.owner.owner.owner.owner, -1);
        if (owner.owner.owner.owner.owner.handler != null) owner.owner.owner.owner.owner.handler.post(new FocusClearTask(this));
    }
}
