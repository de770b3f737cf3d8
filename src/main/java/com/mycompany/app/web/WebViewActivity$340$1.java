/*
 * Finishes a bookmark delete on the main view. When the current url still equals mDeleteUrl the
 * page is marked not bookmarked; then mDeleteRunning and mDeleteUrl are reset and
 * notifyBookChanged is called.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$340$1 implements Runnable {
    public final WebViewActivity$340 parent;

    public WebViewActivity$340$1(WebViewActivity$340 $parent) {
        this.parent = $parent;
    }

    @Override
    public final void run() {
        int staticValue = WebViewActivity.sStaticValue;
        String item = this.parent.activity.getCurrentUrl(false);
        // If the current page changed since the delete started, that page's bookmark mark is left
        // alone.
        if (MainUtil.isSameText(item, this.parent.activity.mDeleteUrl)) {
            this.parent.activity.setBookmarked(false);
        }

        this.parent.activity.mDeleteRunning = false;
        this.parent.activity.mDeleteUrl = null;
        MainUtil.notifyBookChanged(this.parent.activity.context, false);
    }
}
