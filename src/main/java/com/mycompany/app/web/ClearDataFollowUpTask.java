/*
 * Middle step of the ClearDataStep chain: it clears the web database, then posts
 * ClearDataFinalTask with itself as the link back to the activity; a null handler ends the chain.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class ClearDataFollowUpTask implements Runnable {
    public final ClearDataStep listener;

    public ClearDataFollowUpTask(ClearDataStep listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        ClearDataStep listener = this.listener;
        MainUtil.clearWebDatabase(listener.activity.context);
        if (listener.activity.handler == null) {
            return;
        }
        listener.activity.handler.post(new ClearDataFinalTask(this));
    }
}
