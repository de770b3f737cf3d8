/*
 * Pauses the web view, then schedules WebViewActivity$239$1 on the main view to resume it one
 * second later.
 */
package com.mycompany.app.web;

class WebViewActivity$239 implements Runnable {

    public final WebViewActivity activity;
    public WebViewActivity$239(final WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebViewActivity act = this.activity;
        WebNestView webView = act.webView;
        // Both views are required, one to pause and the other to post the resume.
        if (webView == null || act.mainView == null) {
            return;
        }

        webView.pauseWeb();
        act.mainView.postDelayed(new WebViewActivity$239$1(this), 1000L);
    }
}
