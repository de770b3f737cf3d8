/*
 * Second step of the reset-tab chain. It consumes resetItemStopped, starts the web view again,
 * passes the same item on through resetItemStarted, and posts WebViewActivity$120.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.web.WebTabAdapter.WebTabItem;

class WebViewActivity$119 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$119(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebTabItem item = this.activity.resetItemStopped;
        this.activity.resetItemStopped = null;
        if (item != null) {
            if (this.activity.webFrame != null) {
                WebViewActivity.startView(this.activity.webView);
                this.activity.resetItemStarted = item;
                View mainView = this.activity.mainView;
                if (mainView != null) {
                    mainView.post(new WebViewActivity$120(this.activity));
                }

                return;
            }
        }

        // A missing item or frame ends the chain and releases the isResetTab flag.
        this.activity.isResetTab = false;
    }
}
