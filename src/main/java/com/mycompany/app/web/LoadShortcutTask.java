/*
 * One-shot step run before the activity finishes. It keeps the current tab's URL as the shortcut
 * target, or the bundled shortcut page when the tab has no URL, then posts FinishActivityTask.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

class LoadShortcutTask implements Runnable {
    public final WebViewActivity activity;

    public LoadShortcutTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.finishRequested) {
            return;
        }
        activity.finishRequested = true;

        if (activity.tabList != null
                && activity.getTabItem(activity.curTabIndex) != null) {
            // pendingTabLoad makes LoadPageTask skip its load. The tab item is read again after
            // switchTab because the switch may change it.
            activity.pendingTabLoad = true;
            activity.switchTab(activity.curTabIndex);
            WebTabAdapter.WebTabItem curItem = activity.getTabItem(activity.curTabIndex);
            String url = null;
            if (curItem != null) {
                url = curItem.url;
            }
            if (!TextUtils.isEmpty(url)) {
                activity.shortcutUrl = url;
                // isShortcut is true only when the tab already shows the bundled shortcut page.
                activity.isShortcut = "file:///android_asset/shortcut.html".equals(url);
            } else {
                activity.shortcutUrl = "file:///android_asset/shortcut.html";
                activity.isShortcut = true;
            }
        }

        if (activity.mainView == null) {
            return;
        }
        activity.mainView.post(new FinishActivityTask(this));
    }
}
