/*
 * Exit-chain step queued by WindowStyleTask through runOnLayout: while the dialog is active with
 * no custom view, it leaves full screen on the activity using the saved fullState and
 * isFullScreen, then posts ColorResetTask.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;

class ViewUpdateTask implements Runnable {

    final WindowStyleTask owner;

    ViewUpdateTask(WindowStyleTask task) {
        owner = task;
    }

    @Override
    public final void run() {
        if (owner.owner.owner.owner.customView != null || !owner.owner.owner.owner.isActive) {
            return;
        }
        MainUtil.exitFullActivity(owner.owner.owner.owner.fullState, owner.owner.owner.owner.activity, owner.owner.owner.owner.isFullScreen);
        if (owner.owner.owner.owner.handler != null) owner.owner.owner.owner.handler.post(new ColorResetTask(this));
    }
}
