/*
 * Runs queued by onPageStarted in WebViewActivity$116 through runTask. It takes the view parked in
 * activity.startedView, empties that slot, passes true and the view's back index to setLoadState,
 * and reruns the ad check on the page's URL and host when ad blocking is on.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefWeb;

class WebViewActivity$116$1 implements Runnable {
    public final WebViewActivity$116 parent;

    public WebViewActivity$116$1(WebViewActivity$116 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        WebNestView webView = this.parent.activity.startedView;
        // The slot is cleared before it is used, so a second queued run that finds it already
        // taken sees null and does nothing.
        this.parent.activity.startedView = null;
        if (webView != null) {
            int backIndex = webView.getBackIndex();
            webView.setLoadState(true, backIndex, (String)null);
            if (PrefWeb.blockAds) {
                webView.checkAds(webView.getBackUrl(), webView.getBackHost(), false);
            }

        }
    }
}
