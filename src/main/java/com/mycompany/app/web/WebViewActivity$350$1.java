/*
 * Finishes a bookmark delete on the activity: it refreshes the bookmark icon when needed, clears
 * the deleting state and calls MainUtil.setBusy with false.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$350$1 implements Runnable {
    public final WebViewActivity$350 task;

    public WebViewActivity$350$1(WebViewActivity$350 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        WebViewActivity activity = this.task.activity;
        // The deleted bookmark is the page being shown
        if (MainUtil.isSameUrl(activity.getPageUrl(false), activity.deleteBookUrl)) {
            activity.setBookIcon(false);
        }
        // These are reset only after the url check, because that check still reads deleteBookUrl.
        activity.deletingBook = false;
        activity.deleteBookUrl = null;
        MainUtil.setBusy(activity.context, false);
    }
}
