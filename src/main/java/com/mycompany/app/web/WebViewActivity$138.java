package com.mycompany.app.web;

import android.view.View;

/**
 * Picks the frame and web view for the current tab index before setup continues. When the activity
 * already has a frame and view, it looks up the tab item and makes that item's frame current,
 * provided the frame yields a page view. If the item has no frame yet, one is created from its
 * stored creation time, type and data. Otherwise the activity's fields stay as they were.
 */
class WebViewActivity$138 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$138(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity webViewActivity = this.activity;
        if (webViewActivity.webFrame != null && webViewActivity.webView != null) {
            WebTabAdapter.WebTabItem tabItem = this.activity.getTabItem(this.activity.tabIndex);
            if (tabItem != null) {
                if (tabItem.frame == null) {
                    // The new frame is stored on the item, so a later lookup of the same item
                    // reuses it instead of creating another.
                    tabItem.frame = this.activity.createFrame(tabItem.tabTime, tabItem.createType, tabItem.createData, true);
                }
                WebNestView pageCreate = tabItem.frame.getPageCreate();
                if (pageCreate != null) {
                    this.activity.webFrame = tabItem.frame;
                    this.activity.webView = pageCreate;
                }
            }
        }
        View view = this.activity.mainView;
        if (view == null) {
            return;
        }
        view.post(new WebViewActivity$138$1(this));
    }
}
