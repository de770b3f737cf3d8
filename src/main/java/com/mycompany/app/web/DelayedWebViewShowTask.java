/*
 * Marks the WebView ready for layout and lays it out, but only while the activity is live and
 * unpaused with no link dialog or action mode open. It then queues a WebViewLayoutTask unless one
 * was already requested.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefWeb;

class DelayedWebViewShowTask implements Runnable {
    public final WebViewActivity activity;

    public DelayedWebViewShowTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!PrefWeb.layoutEnabled) return;
        if (activity.destroyed || activity.paused ||
                activity.urlLinkDialog != null || activity.actionMode != null) {
            return;
        }
        WebNestView webView = activity.webView;
        if (webView == null) {
            return;
        }
        webView.layoutReady = true;
        MainUtil.layoutWebView(webView);
        // layoutRequested stops repeated runs from posting more than one WebViewLayoutTask, and
        // nothing in this task clears it.
        if (!activity.closing && !activity.layoutRequested) {
            activity.layoutRequested = true;
            if (activity.mainView != null) {
                activity.mainView.post(new WebViewLayoutTask(activity));
            }
        }
    }
}
