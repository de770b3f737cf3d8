/*
 * After a queued load, loads the home URL when mLoadHome is set. When mStartTts and automatic TTS
 * are both on, it starts TTS playback 200 ms later on the bottom bar.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefTts;

class WebViewActivity$226 implements Runnable {

    public final WebViewActivity activity;
    public WebViewActivity$226 (WebViewActivity context) {
        activity = context;
    }

    @Override
    public void run() {
        if (activity.webView == null) {
            return;
        }
        if (activity.mLoadHome) {
            activity.loadWebUrl(null,
                    WebViewActivity.getHomeUrl(), false, null);
        }
        if (activity.mStartTts && PrefTts.mTtsAuto) {
            if (activity.bottomView != null) {
                activity.bottomView.postDelayed(new WebViewActivity$227(activity), 200);
            }
        }
        // Both flags are cleared on every run past the web view check, so each request acts once.
        activity.mLoadHome = false;
        activity.mStartTts = false;
    }
}
