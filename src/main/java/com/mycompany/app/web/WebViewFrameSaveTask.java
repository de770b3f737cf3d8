/*
 * Runs in the background when the web frame closes. It stores the frame's tab list and the current
 * URL, then restarts the app in the current quick mode. Last, it clears the activity's tabSaving
 * flag so a later close can save again.
 */
package com.mycompany.app.web;

import com.mycompany.app.db.book.DbTabState;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefZtwo;

class WebViewFrameSaveTask implements Runnable {
    public final WebViewFrameListener owner;

    public WebViewFrameSaveTask(WebViewFrameListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        WebViewActivity activity = owner.activity;
        if (activity.webFrame != null) {
            String saveUrl = activity.currentUrl;
            WebNestFrame frame = activity.webFrame;
            // State is written only for a multi-tab frame that is still open, with tab saving
            // enabled and a positive frame id. In every other case the restart still happens.
            if (frame.multiTab && !frame.closed && PrefZtwo.saveTabState) {
                long frameId = frame.frameId;
                if (frameId > 0) {
                    String tabStr = frame.getListToStr();
                    DbTabState.saveState(frame.getContext(), frameId, saveUrl, null, tabStr);
                }
            }
        }
        MainUtil.restartApp(activity, null, activity.quickMode);
        activity.tabSaving = false;
    }
}
