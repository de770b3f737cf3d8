/*
 * Exit-chain step posted after WebImageReleaseTask releases the video image: it leaves full view
 * on the web view using the dialog's saved fullState and isFullScreen, then posts WindowStyleTask.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;

class LayoutUpdateTask implements Runnable {

    final WebImageReleaseTask owner;

    LayoutUpdateTask(WebImageReleaseTask task) {
        owner = task;
    }

    @Override
    public final void run() {
        if (owner.owner.customView != null || !owner.owner.isActive) {
            return;
        }
        MainUtil.exitFullView(owner.owner.webView, owner.owner.fullState, owner.owner.isFullScreen);
        if (owner.owner.handler != null) owner.owner.handler.post(new WindowStyleTask(this));
    }
}
