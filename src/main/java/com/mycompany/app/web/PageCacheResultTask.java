/*
 * Applies a page cache result on the UI thread: it sets the page url, then loads the saved archive
 * or shows a failure toast.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class PageCacheResultTask implements Runnable {
    public final PageCacheTask owner;
    public final boolean success;

    public PageCacheResultTask(PageCacheTask pageCacheTask, boolean saved) {
        this.owner = pageCacheTask;
        this.success = saved;
    }

    @Override
    public final void run() {
        if (this.owner.activity.webView == null) {
            return;
        }
        // By now PageCacheTask has set pageUrl to the archive's file url, or to "about:blank" on
        // failure.
        this.owner.activity.setPageUrl(this.owner.activity.pageUrl, false, true);
        this.owner.activity.webView.setCurrentUrl(this.owner.activity.pageUrl, null);
        if (!this.success) {
            MainUtil.showToast(this.owner.activity, R.string.fail);
        } else {
            this.owner.activity.webView.loadSaved(null, this.owner.activity.pageUrl);
        }
    }
}
