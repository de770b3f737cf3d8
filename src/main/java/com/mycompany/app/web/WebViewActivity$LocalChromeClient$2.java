/*
 * Runnable that consumes the activity's pending page text once, marks the page as a detected site
 * when that text contains a fixed keyword and the host is not excluded, and then refreshes ad
 * blocking on the web view. Detection records the host and its domain in shared MainUtil fields
 * and applies the detected state before ads are re-run.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefWeb;

import java.util.Locale;

class WebViewActivity$LocalChromeClient$2 implements Runnable {
    public final WebViewActivity.LocalChromeClient parent;

    public WebViewActivity$LocalChromeClient$2(WebViewActivity.LocalChromeClient localChromeClient) {
        this.parent = localChromeClient;
    }

    @Override
    public final void run() {
        WebViewActivity activity = this.parent.activity;
        final String text = activity.pendingText;
        // Clearing pendingText means each captured text is checked only once, and a later run
        // without new text sees null and skips detection.
        activity.pendingText = null;
        boolean detected = false;
        // Detection fires only while siteDetected is false, and hosts ending in the fixed suffix
        // are excluded. The keyword match ignores case because the text is lowercased with
        // Locale.US.
        if (!activity.siteDetected && !TextUtils.isEmpty(activity.pageHost) && !activity.pageHost.endsWith("pornoanne.com") && !TextUtils.isEmpty(text) && text.toLowerCase(Locale.US).contains("xhamster")) {
            activity.siteDetected = true;
            activity.siteDetectInfo = null;
            MainUtil.detectHost = activity.pageHost;
            MainUtil.detectDomain = MainUtil.getDomain(MainUtil.detectHost);
            WebViewActivity.applyDetected(this.parent.activity);
            detected = true;
        }
        // With delayedCheck set and no detection, a second check is queued one second later. If
        // there is no handler, the whole run ends here and ads are not updated.
        if (this.parent.activity.delayedCheck && !detected) {
            WebViewActivity webViewActivity = this.parent.activity;
            if (webViewActivity.mainHandler != null) {
                webViewActivity.mainHandler.postDelayed(new WebViewActivity$LocalChromeClient$2$1(this), 1000);
            } else {
                return;
            }
        }
        WebNestView webNestView = this.parent.activity.webView;
        if (webNestView == null) {
            return;
        }
        // Ads run again when the site was just detected, even if they were already applied, or
        // when they were never applied. A stopped activity or disabled blocking skips both.
        if ((detected || !webNestView.adsApplied) && !this.parent.activity.isStopped && PrefWeb.blockAds) {
            if (detected) {
                // The changed flag is set only for the length of this updateAds call; the plain
                // branch below leaves it untouched.
                this.parent.activity.webView.setAdsChanged(true);
                this.parent.activity.webView.updateAds(this.parent.activity.pageUrl, this.parent.activity.pageHost, false);
                this.parent.activity.webView.setAdsChanged(false);
            } else {
                this.parent.activity.webView.updateAds(this.parent.activity.pageUrl, this.parent.activity.pageHost, false);
            }
        }
    }
}
