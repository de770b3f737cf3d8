package com.mycompany.app.web;

import android.text.TextUtils;

/**
 * Selects the current tab and sets the page URL from it, then posts FinishTask on the root view.
 * exitStarted blocks any repeat run until FinishTask clears it.
 */
class ShortcutLoadTask implements Runnable {
    final WebViewActivity activity;

    ShortcutLoadTask(WebViewActivity parent) {
        activity = parent;
    }

    @Override
    public final void run() {
        if (activity.exitStarted) {
            return;
        }
        activity.exitStarted = true;
        // With no tab item the URL state is left alone, but FinishTask is still posted.
        if (activity.tabAdapter != null && activity.getTabItem(activity.tabIndex) != null) {
            activity.shortcutLoaded = true;
            activity.selectTab(activity.tabIndex);
            WebTabAdapter.WebTabItem item = activity.getTabItem(activity.tabIndex);
            String url = null;
            if (item != null) {
                url = item.url;
            }
            // An empty or missing tab URL falls back to the bundled shortcut page. Otherwise
            // isShortcutPage is true only when the URL is exactly that page.
            if (!TextUtils.isEmpty(url)) {
                activity.pageUrl = url;
                activity.isShortcutPage = ("file:///android_asset/shortcut.html".equals(url));
            } else {
                activity.pageUrl = "file:///android_asset/shortcut.html";
                activity.isShortcutPage = true;
            }
        }
        // Without a root view exitStarted stays true and FinishTask never runs, so later runs
        // return at once.
        if (activity.rootView == null) {
            return;
        }
        activity.rootView.post(new FinishTask(this));
    }
}
