/*
 * Loads the current tab's saved title and URL into the WebView after clearing is done, or ends
 * loading at once when the flags or the activity state rule the load out.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefWeb;

class LoadPageTask implements Runnable {
    public final WebViewActivity activity;

    public LoadPageTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // An exact value of 126 has every bit from 2 to 64 set.
        if (PrefWeb.clearFlags == 126) {
            activity.finishLoadPage();
            return;
        }
        // Bit 64 applies in secret mode and bit 32 applies outside it; either one skips the
        // reload.
        if ((PrefSync.secretMode && (PrefWeb.clearFlags & 64) == 64)
                || (!PrefSync.secretMode
                && (PrefWeb.clearFlags & 32) == 32)) {
            activity.finishLoadPage();
            return;
        }

        if (activity.pendingTabLoad || activity.webView == null
                || activity.webView.released) {
            activity.finishLoadPage();
            return;
        }

        WebTabAdapter.WebTabItem curItem = activity.getTabItem(activity.curTabIndex);
        if (curItem == null) {
            activity.finishLoadPage();
            return;
        }

        // With no handler, the task returns without calling finishLoadPage.
        if (activity.mainHandler == null) {
            return;
        }
        // Ensures finishLoadPage is reached after 1000 ms even if WebBundleNotifier never reports
        // back.
        activity.mainHandler.postDelayed(new LoadTimeoutTask(activity), 1000);
        activity.webView.loadTab(activity.tabList, curItem.title, curItem.url,
                new WebBundleNotifier(activity));
    }
}
