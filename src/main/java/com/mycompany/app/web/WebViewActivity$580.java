package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefZtwo;

import java.util.ArrayList;

/**
 * Listener for a WebReadTask that shows the extracted reader html and then releases the task.
 * Progress and message callbacks do nothing.
 */
class WebViewActivity$580 implements WebReadTask.WebReadListener {
    public final WebViewActivity activity;

    public WebViewActivity$580(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        if (this.activity.mWebReadTask != null) {
            this.activity.mWebReadTask.cancelTask();
            this.activity.mWebReadTask = null;
        }
    }

    @Override
    public final void onResult(String url, String title, String html, ArrayList list) {
        if (this.activity.webView != null) {
            // With mReadInTab set, the html opens in a reader tab; otherwise MainUtil.loadHtml
            // loads it into the current web view.
            if (PrefZtwo.mReadInTab) {
                this.activity.openReadTab(url, html, true);
            } else {
                MainUtil.loadHtml(this.activity.webView, url, html);
            }
        }
        // The task is cancelled and cleared after a result as well as on cancel, so mWebReadTask
        // is null once either callback returns.
        if (this.activity.mWebReadTask != null) {
            this.activity.mWebReadTask.cancelTask();
            this.activity.mWebReadTask = null;
        }
    }

    @Override
    public final void onProgress() {
    }

    @Override
    public final void onMessage(String str) {
    }
}
