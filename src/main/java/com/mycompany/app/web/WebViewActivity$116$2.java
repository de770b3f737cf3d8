/*
 * Runs queued by onPageFinished in WebViewActivity$116 through runTask. It consumes
 * activity.finishedView, passes true and the view's back index to setLoadState, and repeats the ad
 * check for the page when ad blocking is on.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefWeb;

class WebViewActivity$116$2 implements Runnable {
    public final WebViewActivity$116 parent;

    public WebViewActivity$116$2(WebViewActivity$116 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        WebNestView webView = this.parent.activity.finishedView;
        // The slot is emptied first, so each assignment is handled by one run only, and any extra
        // run exits on null.
        this.parent.activity.finishedView = null;
        if (webView != null) {
            int backIndex = webView.getBackIndex();
            webView.setLoadState(true, backIndex, (String)null);
            if (PrefWeb.blockAds) {
                webView.checkAds(webView.getBackUrl(), webView.getBackHost(), false);
            }

        }
    }
}
