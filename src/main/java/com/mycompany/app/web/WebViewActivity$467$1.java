/*
 * Restarts the page search task while search mode is on, unless searchType and searchFlags are
 * both 0.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefWeb;

class WebViewActivity$467$1 implements Runnable {
    public final WebViewActivity$467 owner;

    public WebViewActivity$467$1(WebViewActivity$467 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.activity.searchMode) {
            if (!(PrefWeb.searchType == 0 && PrefWeb.searchFlags == 0)) {
                // searchMode and webView are checked again after stopping, before a new task is
                // built and started with the activity context.
                this.owner.activity.stopSearchTask();
                if (this.owner.activity.searchMode && this.owner.activity.webView != null) {
                    this.owner.activity.searchTask = new WebViewActivity.SearchTask(this.owner.activity);
                    this.owner.activity.searchTask.startTask(this.owner.activity.context);
                }
            }
        }
    }
}
