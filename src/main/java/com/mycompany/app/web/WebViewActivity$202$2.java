/*
 * Runnable that stores the current frame's tab state, URL and list string when saving is on, then
 * restarts the app in the activity's quick mode and clears the frame-closing flag.
 */
package com.mycompany.app.web;

import com.mycompany.app.db.book.DbTabState;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefZtwo;

class WebViewActivity$202$2 implements Runnable {
    public final WebViewActivity$202 listener;

    public WebViewActivity$202$2(WebViewActivity$202 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        WebNestFrame frame = listener.activity.webFrame;
        if (frame != null) {
            String url = listener.activity.pageUrl;
            // Saving needs an open, unremoved tab, the tab-state preference on, and a positive tab
            // id.
            if (frame.tabOpened && !frame.tabRemoved && PrefZtwo.saveTabState) {
                long tabId = frame.tabId;
                if (tabId > 0L) {
                    String listToStr = frame.getListToStr();
                    DbTabState.saveState(frame.getContext(), tabId, url, null, listToStr);
                }
            }
        }
        // The restart happens even when there is no frame or nothing was saved.
        MainUtil.restartApp(listener.activity, null, listener.activity.quickMode);
        listener.activity.frameClosing = false;
    }
}
