/*
 * Ends the clearing chain by choosing whether to exit at once or to save the current tab's state
 * first. It exits immediately when the flags are exactly 126, when the bit for the current mode is
 * set, after a shortcut load, when the web view is missing or released, or when no tab item
 * exists.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefWeb;

class ExitOrLoadTask implements Runnable {
    private final WebViewActivity activity;

    ExitOrLoadTask(WebViewActivity parent) {
        activity = parent;
    }

    @Override
    public final void run() {
        // 126 has the bits 2 through 64 all set, so only that exact combination matches; adding
        // bit 1 makes the test fail.
        if (PrefWeb.clearFlags == 126) {
            activity.exitActivity();
            return;
        }

        // Secret mode checks bit 64 and normal mode checks bit 32.
        if (PrefSync.secretMode) {
            if ((PrefWeb.clearFlags & 64) == 64) {
                activity.exitActivity();
                return;
            }
        } else {
            if ((PrefWeb.clearFlags & 32) == 32) {
                activity.exitActivity();
                return;
            }
        }
        if (activity.shortcutLoaded || activity.webView == null || activity.webView.released) {
            activity.exitActivity();
            return;
        }
        WebTabAdapter.WebTabItem item = activity.getTabItem(activity.tabIndex);
        if (item == null) {
            activity.exitActivity();
            return;
        }
        // With no handler, neither the delayed exit nor the save runs, and the activity stays
        // open.
        if (activity.mainHandler == null) {
            return;
        }
        // The delayed exit is queued before the save starts, so the activity exits after one
        // second whatever the save callback does.
        activity.mainHandler.postDelayed(new ExitDelayTask(activity), 1000);
        activity.webView.saveTabState(activity.tabAdapter, item.tabId, item.url,
                new PageLoadCallback(activity));
    }
}
