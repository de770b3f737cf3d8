/*
 * Runs after WebViewActivity$116$1$1 has set up the frame, and loads the page that the activity
 * stored in its page fields. A preloaded view is adopted as it is. Any other URL is normalized and
 * then sent as a POST through MainUtil or as a normal load. The tab bar range is then restored and
 * WebViewActivity$117 is posted on mainView.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$116$1$1$1 implements Runnable {
    public final WebViewActivity$116$1$1 outer;
    
    public WebViewActivity$116$1$1$1(final WebViewActivity$116$1$1 outer) {
        this.outer = outer;
    }
    
    @Override
    public final void run() {
        final WebViewActivity activity = this.outer.outer.outer.activity;
        final String url = activity.pageUrl;
        final String data = activity.pageData;
        final boolean isPost = activity.pageIsPost;
        final int tabFirst = activity.pageTabFirst;
        final int tabLast = activity.pageTabLast;
        final boolean reused = activity.pageReused;
        // The values are copied to locals and the strings cleared before the frame check, so a
        // missing frame or view still drops the pending page.
        activity.pageUrl = null;
        activity.pageData = null;
        if (activity.webFrame == null || activity.webView == null) {
            // With no frame or view there is nothing to load into, so the recreate flag is cleared
            // here rather than later in the chain.
            activity.isRecreating = false;
            return;
        }
        // A preloaded view already holds its page, so it is not loaded again
        if (reused) {
            // A null url also counts as a real page here, because only an exact "about:blank"
            // makes this false.
            activity.hasPageUrl = !"about:blank".equals(url);
            activity.setPageUrl(url, false, true);
            activity.refreshPageState(true);
            activity.updateProgress(true);
        }
        else {
            final String checkedUrl = activity.webView.normalizeUrl(url, false);
            activity.setPageUrl(checkedUrl, false, true);
            if (isPost) {
                MainUtil.loadPageData(activity.webView, checkedUrl, data);
            }
            else {
                // Only the non-POST path keeps the data in loadData.
                activity.loadData = data;
                activity.webView.loadPage(checkedUrl, data);
            }
        }
        // Both branches end here, so the tab bar range is restored even for a reused view.
        activity.tabBarFirst = tabFirst;
        activity.tabBarLast = tabLast;
        if (activity.mainView == null) {
            return;
        }
        activity.mainView.post(new WebViewActivity$117(activity));
    }
}
