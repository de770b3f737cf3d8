/*
 * Second stage of the shutdown sequence, posted on mHandler by StartupSyncTask. It stops video and
 * all tabs, releases tabs and views, and turns off keep-screen and full mode. It then finishes the
 * activity. In secret mode, or when secret tabs are kept, it first saves the current tab's state
 * into tabBundle. In that case it finishes when the save reports back or after one second,
 * whichever path runs.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.pref.PrefSync;

class StartupSyncPostTask implements Runnable {
    private final StartupSyncTask creator;

    public StartupSyncPostTask(StartupSyncTask creator) {
        this.creator = creator;
    }

    @Override
    public void run() {
        WebViewActivity act = creator.activity;
        if (act.mainLayout == null) return;

        if (act.videoFrame != null) {
            act.videoFrame.stopVideo();
            act.releaseVideo();
        }
        act.stopAllTabs();
        act.releaseTabs(true);
        act.releaseViews();
        act.setKeepScreen(false);
        act.setFullMode(false);

        // With no secret state to keep, there is no bundle to save and the activity finishes at
        // once.
        if (!PrefSync.secretMode && !PrefSecret.mSecretKeep) {
            act.finishWeb();
            return;
        }
        // A skipped bundle or a destroyed web view also finishes without saving.
        if (!act.mSkipBundle && act.webView != null && !act.webView.mDestroyed) {
            WebTabAdapter.WebTabItem tabItem = act.getTabItem(act.tabIndex);
            if (tabItem == null) {
                act.finishWeb();
                return;
            }
            if (act.mHandler == null) return;
            // Finish anyway if saving the page state takes too long
            act.mHandler.postDelayed(new FinishDelayTask(act), 1000);
            // BundleLoadListener finishes through mainHandler when the save reports back; the
            // delayed FinishDelayTask covers a save that never does.
            act.webView.saveBundle(act.tabBundle, tabItem.itemId, tabItem.itemUrl, new BundleLoadListener(act));
            return;
        }
        act.finishWeb();
    }
}
