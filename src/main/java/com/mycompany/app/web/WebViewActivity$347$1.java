/*
 * Runs the action picked for a child item's url on the activity held by the outer listener.
 * Positions 3, 4 and 5 open it in a new tab, a back tab or externally, and any other position
 * falls through to a check against the activity's current url.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;

class WebViewActivity$347$1 implements Runnable {
    public final WebViewActivity$347 listener;
    public final int position;
    public final MainItem.ChildItem item;

    public WebViewActivity$347$1(WebViewActivity$347 listener, int position, MainItem.ChildItem item) {
        this.listener = listener;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void run() {
        WebViewActivity activity = this.listener.activity;
        // Each matched position returns at once, so exactly one action runs per call.
        if (this.position == 3) {
            activity.openNewTab(null, this.item.url, true, null);
            return;
        }
        if (this.position == 4) {
            activity.openBackTab(this.item.url, null);
            return;
        }
        if (this.position == 5) {
            activity.openExternal(this.item.url);
            return;
        }
        // Default action: a new tab when the url matches the current page, else load it here
        if (MainUtil.isNewTabUrl(32, activity.currentUrl, this.item.url)) {
            activity.openNewTab(null, this.item.url, true, null);
            return;
        }
        activity.loadUrl(this.item.url, null);
    }
}
