/*
 * Saves the current frame's tab state and restarts the app, then clears savingState. State is
 * written only for a loaded, open frame with a positive tab id while saveTabState is on. The
 * restart happens in every case.
 */
package com.mycompany.app.web;

import com.mycompany.app.db.book.DbTabState;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefZtwo;

class WebViewActivity$200$2 implements Runnable {
    public final WebViewActivity$200 outer;

    public WebViewActivity$200$2(WebViewActivity$200 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        WebNestFrame frame = this.outer.activity.webFrame;
        if (frame != null) {
            String url = this.outer.activity.currentUrl;
            if (frame.isLoaded && !frame.isClosed && PrefZtwo.saveTabState) {
                long tabId = frame.tabId;
                if (tabId > 0L) {
                    String listToStr = frame.getListToStr();
                    DbTabState.saveState(frame.getContext(), tabId, url, null, listToStr);
                }
            }
        }
        MainUtil.restartApp(this.outer.activity, null, this.outer.activity.isShortcut);
        // savingState is cleared only after restartApp returns, so a later release can start
        // another save.
        this.outer.activity.savingState = false;
    }
}
