/*
 * Ninth step of the new-tab chain, reached after settings and listeners are applied. It reads the
 * step6* values and either shows a reused preloaded page or loads the URL in the new view. It then
 * passes the colors as step7* to WebViewActivity$109 for the tab bar update.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$108$1$1$1 implements Runnable {
    public final WebViewActivity$108$1$1 step;

    public WebViewActivity$108$1$1$1(WebViewActivity$108$1$1 step) {
        this.step = step;
    }

    @Override
    public final void run() {
        // The activity is reached through three nested step links, each pointing to the runnable
        // that posted this one.
        WebViewActivity activity = this.step.step.step.activity;
        String url = activity.step6Url;
        String extra = activity.step6Extra;
        boolean useUtil = activity.step6Util;
        int backColor = activity.step6BackColor;
        int textColor = activity.step6TextColor;
        boolean reused = activity.step6Reused;
        activity.step6Url = null;
        activity.step6Extra = null;
        if (activity.webFrame != null && activity.webView != null) {
            if (reused) {
                // A reused view already holds its page, so only the URL state and the home and bar
                // views are refreshed; hasPageUrl is false only for about:blank.
                activity.hasPageUrl = !"about:blank".equals(url);
                activity.setPageUrl(url, false, true);
                activity.updateHomeView(true);
                activity.updateBarViews(true);
            } else {
                // For a new view the URL is first passed through getLoadUrl, and that result is
                // both recorded by setPageUrl and loaded.
                url = activity.webView.getLoadUrl(url, false);
                activity.setPageUrl(url, false, true);
                // useUtil selects the static MainUtil.loadWebUrl; otherwise the extra is also kept
                // in loadExtra before the view's own loadWebUrl is called.
                if (useUtil) {
                    MainUtil.loadWebUrl(activity.webView, url, extra);
                } else {
                    activity.loadExtra = extra;
                    activity.webView.loadWebUrl(url, extra);
                }
            }

            activity.step7BackColor = backColor;
            activity.step7TextColor = textColor;
            if (activity.mainView == null) {
                return;
            }

            activity.mainView.post(new WebViewActivity$109(activity));
        } else {
            // With the frame or view gone, the chain ends here and newTabRunning is released.
            activity.newTabRunning = false;
        }
    }
}
