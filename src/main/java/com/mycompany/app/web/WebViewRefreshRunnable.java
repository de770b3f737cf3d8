/*
 * Runs on the coordinator view after the book lists are loaded. It applies them to the web view,
 * then either reloads the page or refreshes the shown URL and queues an HTML sync.
 */
package com.mycompany.app.web;

// Applies the loaded book lists to the current page.
class WebViewRefreshRunnable implements Runnable {
    public final WebViewClearBookCacheRunnable parent;

    public WebViewRefreshRunnable(WebViewClearBookCacheRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.activity.webView == null) {
            return;
        }
        parent.activity.applyBookLists();
        // A pending reload wins: the flag and pendingUrl are cleared before WebViewReloadRunnable
        // is queued.
        if (parent.activity.reloadPending) {
            parent.activity.reloadPending = false;
            parent.activity.pendingUrl = null;
            parent.activity.runTask(new WebViewReloadRunnable(parent.activity));
        } else {
            if (parent.activity.webView != null) {
                String itemHtml = parent.activity.webView.resolveUrl(
                        parent.activity.pageUrl, false);
                // lastUrl is still updated when skipUrlUpdate suppresses the URL update.
                if (!parent.activity.skipUrlUpdate) {
                    parent.activity.updateUrl(itemHtml, false, true);
                }
                parent.activity.lastUrl = itemHtml;
                if (parent.activity.handler != null) {
                    parent.activity.handler.post(
                            new WebViewHtmlSyncRunnable(parent.activity));
                }
            }
        }
    }
}
