/*
 * Exit task: it saves the current tab's state, records that tab's URL in lastUrl and
 * isShortcutUrl, then posts FinishActivityTask on mainView.
 */
package com.mycompany.app.web;

import android.text.TextUtils;
import android.view.View;

class LoadTabUrlTask implements Runnable {
    public final WebViewActivity activity;

    public LoadTabUrlTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebViewActivity activity = this.activity;

        // Set before any work, so a repeated call returns at once.
        if (activity.exiting) {
            return;
        }
        activity.exiting = true;

        if (activity.webRoot != null) {
            if (activity.getTabItem(activity.tabIndex) != null) {
                activity.tabSaved = true;
                activity.saveTabState(activity.tabIndex);
                WebTabAdapter.WebTabItem item = activity.getTabItem(activity.tabIndex);
                String load_url = null;
                if (item != null)
                    load_url = item.url;
                // A null or empty tab URL falls back to the bundled shortcut page; isShortcutUrl
                // is true for that fallback and for a tab already showing that page.
                if (TextUtils.isEmpty(load_url)) {
                    activity.lastUrl = "file:///android_asset/shortcut.html";
                    activity.isShortcutUrl = true;
                } else {
                    activity.lastUrl = load_url;
                    activity.isShortcutUrl = "file:///android_asset/shortcut.html".equals(load_url);
                }
            }
        }

        View contentView = activity.mainView;
        if (contentView == null) {
            return;
        }
        contentView.post(new FinishActivityTask(this));
    }
}
