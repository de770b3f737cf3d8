package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

/**
 * Rechecks the web view's scroll state after a refresh and resets it whenever the check fails or
 * is not run.
 */
class ScrollStateTask implements Runnable {
    private final WebViewRefreshTask task;

    ScrollStateTask(WebViewRefreshTask parent) {
        task = parent;
    }

    @Override
    public final void run() {
        // checked stays false unless a check is wanted and not skipped, so in every other case
        // scrollChecked is false and resetScrollState runs.
        boolean checked = false;
        if (task.activity.needScrollCheck && !task.activity.scrollCheckSkipped) {
            MainUtil.resetWebView(task.activity.webView);
            checked = task.activity.checkScrollState();
        }
        task.activity.scrollChecked = checked;
        if (!task.activity.scrollChecked) {
            task.activity.resetScrollState();
        }
    }
}
