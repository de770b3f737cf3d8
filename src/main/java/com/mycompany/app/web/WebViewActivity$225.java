/*
 * Loads mLoadUrl with mLoadHeaders in the web view and clears both, so they apply to one load
 * only. It then posts WebViewActivity$226 for the home-page and TTS follow-ups.
 */
package com.mycompany.app.web;

class WebViewActivity$225 implements Runnable {

    public final WebViewActivity activity;
    public WebViewActivity$225 (WebViewActivity context) {
        activity = context;
    }

    @Override
    public void run() {
        String uri = activity.mLoadUrl;
        activity.mLoadUrl = null;
        if (activity.webView == null) {
            return;
        }
        activity.webView.loadPageUrl(uri, activity.mLoadHeaders);
        activity.mLoadHeaders = null;
        if (activity.mainHandler == null) {
            return;
        }
        activity.mainHandler.post(new WebViewActivity$226(activity));
    }
}
