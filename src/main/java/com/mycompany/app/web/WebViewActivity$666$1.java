/*
 * Second half of the archive load, posted by $666 to mainHandler. If the web view still exists, it
 * sets the page URL. On success it then loads the saved archive file by name; on failure it shows
 * a fail toast. A failed load sets about:blank as the URL.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$666$1 implements Runnable {
    public final WebViewActivity$666 task;
    public final String pageUrl;
    public final boolean success;

    public WebViewActivity$666$1(WebViewActivity$666 task, String str, boolean z) {
        this.task = task;
        this.pageUrl = str;
        this.success = z;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.task.activity;
        if (activity.webView != null) {
            activity.setUrl(this.pageUrl, null);
            if (this.success) {
                activity.webView.loadArchive(this.task.fileName, this.pageUrl);
            } else {
                MainUtil.showToast(activity, R.string.fail);
            }
        }
    }
}
