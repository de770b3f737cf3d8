/*
 * Runnable tied to a WebViewActivity$202 listener that re-applies the activity's page index when
 * its init state matches, then refreshes the activity's buttons and layout.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$202$1 implements Runnable {
    public final WebViewActivity$202 listener;

    public WebViewActivity$202$1(WebViewActivity$202 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (listener.activity.sInitState == 1234) {
            int newPageIdx = listener.activity.getNewPageIndex();
            listener.activity.setPageIndex(newPageIdx, listener.activity.getPageCount());
            // Tab sync runs only on large screens when quick mode differs from its last recorded
            // value.
            if (MainUtil.isLargeScreen() && listener.activity.lastQuickMode != listener.activity.quickMode) {
                listener.activity.syncPageIndex(newPageIdx, listener.activity.getTabCount());
            }
        }
        // Runs whatever the init state.
        listener.activity.updateButtons();
        listener.activity.refreshLayout();
    }
}
