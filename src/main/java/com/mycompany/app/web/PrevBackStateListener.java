/*
 * Responds to prev-back changes and does nothing without a web view. When true, it copies
 * PrefWeb.backMode into the activity, but only if prevBackEnabled is set. When false, it pushes
 * the web view's current progress to the activity and then stops loading.
 */
package com.mycompany.app.web;

import android.webkit.WebView;

import com.mycompany.app.pref.PrefWeb;

class PrevBackStateListener implements WebViewActivity.PrevBackListener {
    final WebViewActivity activity;

    public PrevBackStateListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrevBackChanged(boolean isPrevBack) {
        WebView webView = activity.webView;
        if (webView == null) {
            return;
        }

        if (isPrevBack) {
            if (activity.prevBackEnabled) {
                activity.backMode = PrefWeb.backMode;
            }
            return;
        }
        activity.updateProgress(webView.getProgress());
        activity.webView.stopLoading();
    }
}
