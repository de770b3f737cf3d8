/*
 * Takes the add-tab request that the activity holds in its addTab fields, inserts the new tab, and
 * passes the request on as load-tab fields for the next step. It copies every field into locals
 * first and nulls the frame, URL and listener, so a later request can be staged while this one
 * proceeds. The tab position comes from the current frame's back item if there is one, otherwise
 * from getAddPosition. Posting WebViewActivity$101 to baseView continues the chain; with no
 * baseView the chain stops after the load fields are set.
 */
package com.mycompany.app.web;

class WebViewActivity$100$1$1$1$1 implements Runnable {
    public final WebViewActivity$100$1$1$1 parent;

    public WebViewActivity$100$1$1$1$1(WebViewActivity$100$1$1$1 webViewActivity$100$1$1$1) {
        this.parent = webViewActivity$100$1$1$1;
    }

    public void run() {
        WebTabAdapter.WebTabItem backView;
        WebNestFrame webNestFrame = this.parent.parent.parent.parent.activity.addTabFrame;
        String url = this.parent.parent.parent.parent.activity.addTabUrl;
        boolean group = this.parent.parent.parent.parent.activity.addTabGroup;
        boolean next = this.parent.parent.parent.parent.activity.addTabNext;
        boolean reset = this.parent.parent.parent.parent.activity.addTabReset;
        boolean keep = this.parent.parent.parent.parent.activity.addTabKeep;
        boolean init = this.parent.parent.parent.parent.activity.addTabInit;
        WebViewActivity.TabAddListener tabAddListener = this.parent.parent.parent.parent.activity.addTabListener;
        boolean mark = this.parent.parent.parent.parent.activity.addTabMark;
        boolean restore = this.parent.parent.parent.parent.activity.addTabRestore;
        // Only the object references are cleared; the boolean flags keep their values until the
        // next request overwrites them.
        this.parent.parent.parent.parent.activity.addTabFrame = null;
        this.parent.parent.parent.parent.activity.addTabUrl = null;
        this.parent.parent.parent.parent.activity.addTabListener = null;
        // With no current frame there is no back item, so the position falls back to
        // getAddPosition below.
        if (this.parent.parent.parent.parent.activity.webFrame == null) {
            backView = null;
        } else {
            backView = this.parent.parent.parent.parent.activity.webFrame.getBackItem();
        }
        // When a back item exists, the new tab goes to that item's index; otherwise getAddPosition
        // is told whether a group or next-position add is wanted. The returned index is also
        // stored as tabIndex, so it is already the current index when the mark step reads it.
        int iAddWebNest = this.parent.parent.parent.parent.activity.tabIndex = this.parent.parent.parent.parent.activity.addTab(backView == null ? this.parent.parent.parent.parent.activity.getAddPosition(group || next) : backView.index, url, this.parent.parent.parent.parent.activity.webFrame, group, next);
        if (mark) {
            // getTabItem can return null, so marked is set only when an item exists at the new
            // index.
            WebTabAdapter.WebTabItem tabItem = this.parent.parent.parent.parent.activity.getTabItem(iAddWebNest);
            if (tabItem != null) {
                tabItem.marked = true;
            }
        }
        // The load fields hand the request to WebViewActivity$101; keep, init, restore and the
        // listener pass through unchanged for later steps.
        this.parent.parent.parent.parent.activity.loadTabFrame = webNestFrame;
        this.parent.parent.parent.parent.activity.loadTabUrl = url;
        this.parent.parent.parent.parent.activity.loadTabReset = reset;
        this.parent.parent.parent.parent.activity.loadTabKeep = keep;
        this.parent.parent.parent.parent.activity.loadTabInit = init;
        this.parent.parent.parent.parent.activity.loadTabListener = tabAddListener;
        this.parent.parent.parent.parent.activity.loadTabRestore = restore;
        if (this.parent.parent.parent.parent.activity.baseView == null) {
            return;
        }
        this.parent.parent.parent.parent.activity.baseView.post(new WebViewActivity$101(this.parent.parent.parent.parent.activity));
    }
}
