/*
 * Shows a crash page over the current web view for the saved URL, expanding the app bar first. The
 * recreation flag is cleared on every path, whether or not the page is shown.
 */
package com.mycompany.app.web;

import android.text.TextUtils;
import android.view.View;

import com.mycompany.app.main.MainInflater;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$213 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$213(WebViewActivity this$0) {
        this.activity = this$0;
    }

    @Override
    public final void run() {
        // The page is shown only when there is a view and a non-empty URL; otherwise only the flag
        // is reset.
        if (!(this.activity.webView == null || TextUtils.isEmpty(this.activity.pageUrl))) {
            if (this.activity.appBar != null) {
                this.activity.appBar.setExpanded(true);
            }
            WebNestView view = this.activity.webView;
            String url = this.activity.pageUrl;
            view.hidePage();
            view.crashShown = true;
            if (view.crashView != null) {
                view.crashView.setCrashUrl(url);
                view.crashView.updateView();
                view.crashView.setVisibility(View.VISIBLE);
            } else {
                // The crash view is inflated on first use
                view.crashUrl = url;
                new MainInflater(null, view.getContext(), view.inflateRoot).inflate(R.layout.web_crash_view, new WebNestView$10(view));
            }
            this.activity.updateCrashView();
        }
        this.activity.webRecreating = false;
    }
}
