/*
 * Second stage of the page check, posted by the checkPage task: it refreshes the view after load,
 * queues a follow-up activity task, and queues one more task for each URL not yet handled.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

class WebViewActivity$LocalWebViewClient$3$1 implements Runnable {
    public final WebViewActivity$LocalWebViewClient$3 parent;

    public WebViewActivity$LocalWebViewClient$3$1(WebViewActivity$LocalWebViewClient$3 task) {
        this.parent = task;
    }

    @Override
    public final void run() {
        String handled;
        this.parent.parent.activity.updateAfterLoad();
        if (this.parent.parent.activity.mainHandler != null) {
            this.parent.parent.activity.mainHandler.post(new WebViewActivity$235(this.parent.parent.activity));
        }
        final WebViewActivity webViewActivity = this.parent.parent.activity;
        final String url = webViewActivity.pageUrl;
        // The URL task is posted only when urlHandled is false and the URL differs from
        // handledUrl. A null handledUrl compares as the empty string, so the first non-empty URL
        // passes. For example, if urlHandled is reset but the URL still equals handledUrl, nothing
        // is posted.
        if (!webViewActivity.urlHandled && !TextUtils.isEmpty(url)) {
            if (webViewActivity.handledUrl != null) {
                handled = webViewActivity.handledUrl;
            } else {
                handled = "";
            }
            if (!url.equals(handled)) {
                // Both fields are set before posting, so repeated runs for the same URL do not
                // queue the task again.
                webViewActivity.urlHandled = true;
                webViewActivity.handledUrl = url;
                if (webViewActivity.mainHandler != null) {
                    webViewActivity.mainHandler.post(new WebViewActivity$255(webViewActivity));
                }
            }
        }
    }
}
