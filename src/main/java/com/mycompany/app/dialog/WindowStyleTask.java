/*
 * Exit-chain step after LayoutUpdateTask: while the dialog is active without a custom view, it
 * restores the system UI styles from PrefPdf unless in full screen, then queues ViewUpdateTask.
 */
package com.mycompany.app.dialog;

import android.app.Activity;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefPdf;

class WindowStyleTask implements Runnable {

    final LayoutUpdateTask owner;

    WindowStyleTask(LayoutUpdateTask task) {
        owner = task;
    }

    @Override
    public final void run() {
        if (owner.owner.owner.customView != null || !owner.owner.owner.isActive) {
            return;
        }
        Activity activity = owner.owner.owner.activity;
        if (activity != null && !owner.owner.owner.isFullScreen) {
            MainUtil.setSystemUi(activity.getWindow(), PrefPdf.statusStyle, PrefPdf.naviStyle);
        }
        // The next step goes through runOnLayout instead of the handler, and it is queued even
        // when activity is null.
        owner.owner.owner.runOnLayout(new ViewUpdateTask(this));
    }
}
