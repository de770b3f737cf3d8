/*
 * First step of the reset-tab chain WebViewActivity$118 → $119 → $120 → $121 → $121$1 → $122 →
 * $123, with one step per main-view post. It takes resetItem, stops the current web view, hands
 * the item on through resetItemStopped, and posts $119.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.web.WebTabAdapter.WebTabItem;

class WebViewActivity$118 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$118(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebTabItem item = this.activity.resetItem;
        this.activity.resetItem = null;
        if (item != null) {
            if (this.activity.webFrame != null) {
                WebViewActivity.stopView(this.activity.webView);
                this.activity.resetItemStopped = item;
                View mainView = this.activity.mainView;
                if (mainView != null) {
                    mainView.post(new WebViewActivity$119(this.activity));
                }

                return;
            }
        }

        // If there is no item or no web frame, the chain ends here and isResetTab is cleared so
        // another reset can start.
        this.activity.isResetTab = false;
    }
}
