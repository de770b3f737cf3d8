/*
 * Restarts the suggestion search while the quick search panel is open, reaching the activity
 * through two enclosing objects; nothing is searched when searchType and searchFlags are both
 * zero.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefWeb;

class WebViewActivity$472$1$1 implements Runnable {
    public final WebViewActivity$472$1 parent;

    public WebViewActivity$472$1$1(WebViewActivity$472$1 runnable) {
        this.parent = runnable;
    }

    @Override
    public final void run() {
        if (this.parent.parent.activity.quickSearchOpen) {
            // Suggestions are searched only when searchType or searchFlags is nonzero.
            if (!(PrefWeb.searchType == 0 && PrefWeb.searchFlags == 0)) {
                // The running task is stopped first; quickSearchOpen and webView are then checked
                // again before a new task is built and started with the application context.
                this.parent.parent.activity.stopSearchTask();
                if (this.parent.parent.activity.quickSearchOpen && this.parent.parent.activity.webView != null) {
                    WebViewActivity webViewActivity = this.parent.parent.activity;
                    webViewActivity.searchTask = new WebViewActivity.SearchTask(webViewActivity);
                    webViewActivity.searchTask.start(webViewActivity.appContext);
                }
            }
        }
    }
}
