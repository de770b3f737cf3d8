/*
 * Refreshes the bars and then the toolbar of the activity reached through its handler, and skips
 * both while the activity's view is not active.
 */
package com.mycompany.app.web;

class WebPendingUpdateTask implements Runnable
{
    public final WebPendingUpdateHandler owner;

    public WebPendingUpdateTask(WebPendingUpdateHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (!owner.activity.viewActive) {
            return;
        }
        owner.activity.updateBars(true);
        owner.activity.updateToolbar(true);
    }
}
