/*
 * Finishes a rebuild that has a url. Instead of loading lastUrl, it clears the view's content,
 * switches the view to crash mode and shows the crash view for that url, then clears isRecreating.
 */
package com.mycompany.app.web;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

class WebViewActivity$206 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$206(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebViewActivity activity = this.activity;
        if (activity.webView != null && !TextUtils.isEmpty(activity.lastUrl)) {
            if (activity.appBar != null) {
                activity.appBar.setExpanded(true);
            }
            WebNestView webNestView = activity.webView;
            String url = activity.lastUrl;
            webNestView.clearContent();
            webNestView.crashMode = true;
            WebCrashView crashView = webNestView.crashView;
            if (crashView != null) {
                crashView.setCrashUrl(url);
                webNestView.crashView.refresh();
                webNestView.crashView.setVisibility(View.VISIBLE);
            } else {
                // Crash view not created yet; keep the url for later
                webNestView.crashPendingUrl = url;
                // Without a handler the url is only stored, and WebNestView$13 is not posted.
                Handler handler = webNestView.handler;
                if (handler != null) {
                    handler.post(new WebNestView$13(webNestView));
                }
            }
            activity.updateViewState();
        }
        // Runs in every case, so the rebuild ends here even when the view or the url is missing.
        activity.isRecreating = false;
    }
}
