/*
 * Opens the path of a chosen list item by mode. Mode 3 calls addNewTab with its flag true, 4 with
 * it false, and 5 hands the path to openUrlExternally. Any other mode opens a new tab when
 * MainUtil.isNewTabUrl(32, ...) agrees, else loads the path in place. Unlike the bookmark-list
 * opener, no "javascript:" check is made, so such paths take the same routes.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;

class WebViewActivity$337$1 implements Runnable {
    public final WebViewActivity$337 owner;
    public final int mode;
    public final MainItem.ChildItem item;

    public WebViewActivity$337$1(WebViewActivity$337 owner, int mode, MainItem.ChildItem item) {
        this.owner = owner;
        this.mode = mode;
        this.item = item;
    }

    @Override
    public final void run() {
        // item.path is read in every branch, so item must not be null.
        if (this.mode == 3) {
            int staticValue = WebViewActivity.sStaticValue;
            owner.activity.addNewTab((String) null, this.item.path, true, null);
        } else if (this.mode == 4) {
            int staticValue = WebViewActivity.sStaticValue;
            owner.activity.addNewTab((String) null, this.item.path, false, null);
        } else if (this.mode == 5) {
            int staticValue = WebViewActivity.sStaticValue;
            owner.activity.openUrlExternally(this.item.path);
        } else if (MainUtil.isNewTabUrl(32, owner.activity.currentUrl, this.item.path)) {
            owner.activity.addNewTab((String) null, this.item.path, true, null);
        } else {
            owner.activity.loadInputUrl(this.item.path, null);
        }

    }
}
