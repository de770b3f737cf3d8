/*
 * Opens the URL of an item picked in the list, going by the click action: 3 calls openNewTab, 4
 * openInBackground, 5 openExternal. Any other value uses openNewTab when option 32 is set and
 * loadUrl when it is not.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;

class ListItemRunnable implements Runnable {

    public final ListBookCallback owner;
    public final int clickAct;
    public final MainItem.ChildItem item;

    public ListItemRunnable(ListBookCallback owner, int clickAct, MainItem.ChildItem item) {
        this.owner = owner;
        this.clickAct = clickAct;
        this.item = item;
    }

    @Override
    public final void run() {
        WebViewActivity context = owner.activity;
        // item must not be null, because every branch reads item.url.
        MainItem.ChildItem item = this.item;
        if (clickAct == 3) {
            final int flag = WebViewActivity.stateFlag;
            context.openNewTab(null, item.url, true, null);
        } else if (clickAct == 4) {
            final int flag = WebViewActivity.stateFlag;
            context.openInBackground(item.url, null);
        } else if (clickAct == 5) {
            final int flag = WebViewActivity.stateFlag;
            context.openExternal(item.url);
        } else if (MainUtil.hasOption(32)) {
            context.openNewTab(null, item.url, true, null);
        } else {
            context.loadUrl(item.url, null);
        }
    }
}
