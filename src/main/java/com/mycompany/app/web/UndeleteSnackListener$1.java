/*
 * Restores the frame most recently recorded as deleted on the activity, reached through the owning
 * listener, and reloads its page. The deleted-frame slot is taken and cleared first, so a second
 * run finds nothing. The frame is restored only if it is still flagged removed and still has a
 * page view. It then opens the page URL and posts a tab-adding runnable to the tab bar.
 */
package com.mycompany.app.web;

import android.view.View;

class UndeleteSnackListener$1 implements Runnable {
    public final UndeleteSnackListener listener;

    public UndeleteSnackListener$1(UndeleteSnackListener undeleteSnackListener) {
        this.listener = undeleteSnackListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Take-and-clear: the slot is nulled before any check, so even an early return uses it up.
        WebNestFrame webNestFrame = this.listener.owner.activity.deletedFrame;
        this.listener.owner.activity.deletedFrame = null;
        if (webNestFrame == null) {
            return;
        }
        if (!webNestFrame.removed) {
            return;
        }
        WebNestView pageCreate = webNestFrame.getPageCreate();
        if (pageCreate == null) {
            return;
        }
        webNestFrame.restoreFrame();
        webNestFrame.setActive(true);
        webNestFrame.setVisibility(0);
        WebTabAdapter.WebTabItem backItem = webNestFrame.getBackItem();
        // A nonzero savedId goes through reopenPage; a null back item or a savedId of 0 falls back
        // to openPage with the same URL.
        if (backItem != null && backItem.savedId != 0L) {
            this.listener.owner.activity.reopenPage(webNestFrame, pageCreate.getUrl(), true, null);
        } else {
            this.listener.owner.activity.openPage(webNestFrame, pageCreate.getUrl(), true, null);
        }
        View view = this.listener.owner.activity.tabBarView;
        if (view == null) {
            return;
        }
        // Only runs when the tab bar view exists; posting defers AddTabRunnable to a later pass of
        // that view's queue.
        view.post(new AddTabRunnable(this.listener.owner.activity));
    }
}
