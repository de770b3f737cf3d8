/*
 * Reapplies text-to-speech and per-site settings to the current web view.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefTts;
import com.mycompany.app.pref.PrefWeb;

// Updates TTS and site settings of the current page.
class WebViewTtsUpdateRunnable implements Runnable {
    public final WebViewActivity activity;

    public WebViewTtsUpdateRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.webView == null) {
            return;
        }
        // A ttsMode of 0 skips TTS; site settings below are applied independently of it.
        if (PrefTts.ttsMode != 0) {
            MainUtil.applyTts(activity.webView);
        }
        // Skipped in full screen or when site settings are switched off globally.
        if (!activity.fullScreen && PrefWeb.siteSetting && activity.webView != null) {
            activity.webView.applySiteSetting(activity.pageUrl, activity.pageHost, true);
        }
    }
}
