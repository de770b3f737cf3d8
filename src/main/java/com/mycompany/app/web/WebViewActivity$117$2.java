/*
 * Consumes the activity's pending finished view once, refreshes its tab for the back entry, and
 * when ad blocking is enabled checks ads against the back URL and host.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefWeb;

    class WebViewActivity$117$2 implements Runnable {
        public final WebViewActivity$117 owner;

        public WebViewActivity$117$2(WebViewActivity$117 f) {
            owner = f;
        }

        @Override
        public final void run() {
            WebViewActivity ctx = this.owner.activity;
            WebNestView nestView = ctx.finishedView;
            // Cleared before the null check so a repeated run finds null and returns.
            ctx.finishedView = null;
            if (nestView == null) {
                return;
            }
            nestView.updateTab(true, nestView.getBackIndex(), null);
            if (PrefWeb.blockAds) {
                nestView.checkAds(nestView.getBackUrl(), nestView.getBackHost(), false);
            }
        }
    }
