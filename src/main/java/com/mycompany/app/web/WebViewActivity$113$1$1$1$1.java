/*
 * Takes the live* web view, frame and URL, clearing those fields. It sets up the page with a web
 * mode chosen by whether the tab is a desktop tab or TTS compat mode is on. Then it applies the
 * returned state, stores all four values in the next* fields for WebViewActivity$114, and posts
 * that step on mainView.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.pref.PrefTts;

class WebViewActivity$113$1$1$1$1 implements Runnable {
    public final WebViewActivity$113$1$1$1 this$4;

    public WebViewActivity$113$1$1$1$1(WebViewActivity$113$1$1$1 this$4) {
        this.this$4 = this$4;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.this$4.this$3.this$2.this$1.this$0;
        WebNestView loadedWebView = activity.liveWebView;
        WebNestFrame page = activity.liveFrame;
        String url = activity.liveUrl;
        activity.liveWebView = null;
        activity.liveFrame = null;
        activity.liveUrl = null;
        boolean isDesktop = activity.isDeskTab(activity.tabIndex);
        boolean ttsModeCompat = PrefTts.compatMode;
        // One OR-ed flag picks the web mode, while setupLivePage still gets both flags separately.
        int state = activity.setupLivePage(activity.getWebMode(isDesktop || ttsModeCompat), url, page, isDesktop, ttsModeCompat);
        activity.applyWebState(state);
        activity.nextWebView = loadedWebView;
        activity.nextFrame = page;
        activity.nextUrl = url;
        activity.nextState = state;
        View rootView = activity.mainView;
        if (rootView != null) {
            rootView.post(new WebViewActivity$114(activity));
        }
    }
}
