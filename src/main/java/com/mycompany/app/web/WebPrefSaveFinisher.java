package com.mycompany.app.web;

import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.pref.PrefSync;

/**
 * Second stage of shutting down, run on the handler after WebPrefSaveRunnable. It stops video and
 * page actions, hides the bars, and turns off full screen and screen-on. In secret mode, or when
 * secret tabs are kept, it saves the current tab's state before closing; otherwise it closes at
 * once.
 */
class WebPrefSaveFinisher implements Runnable {
    public final WebPrefSaveRunnable task;
    public WebPrefSaveFinisher(WebPrefSaveRunnable task) {
        this.task = task;
    }
    @Override
    public final void run() {
        WebViewActivity activity = task.activity;
        // Without a main view none of the teardown below runs, and this stage does not close the
        // activity.
        if (activity.mainView == null) {
            return;
        }
        if (activity.videoFrame != null) {
            activity.videoFrame.stopVideo();
            activity.clearVideoFrame();
        }
        activity.stopActions();
        activity.hideSearchBar(true);
        activity.hideFindBar();
        activity.setFullScreen(false);
        activity.setScreenOn(false);
        if (PrefSync.secretMode || PrefSecret.mSecretKeep) {
            // If the state is already saved or there is no live web view, there is nothing to save
            // and the activity closes at once; a missing tab item does the same below.
            if (activity.stateSaved || activity.webView == null || activity.webView.mDestroyed) {
                activity.closeActivity();
                return;
            }
            WebTabAdapter.WebTabItem tabItem = activity.getTabItem(activity.tabIndex);
            if (tabItem == null) {
                activity.closeActivity();
                return;
            }
            // Without a handler neither the timed close nor the save is started here.
            if (activity.handler == null) {
                return;
            }
            // close anyway if saving the tab state takes too long
            activity.handler.postDelayed(new WebStopRunnable(activity), 1000L);
            // When the save finishes, WebBundleCallback posts the close; the delayed
            // WebStopRunnable still fires after 1000 ms.
            activity.webView.saveBundle(activity.tabGroup, tabItem.tabId, tabItem.tabKey,
                    new WebBundleCallback(activity));
        } else {
            activity.closeActivity();
        }
    }
}
