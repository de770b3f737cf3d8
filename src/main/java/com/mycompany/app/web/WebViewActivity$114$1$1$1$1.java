/*
 * Opens a staged view in a new tab: it takes and clears the activity's open fields, adds a tab
 * holding the frame and selects it. The add position follows whether the current tab is in a group
 * or the openNext preference is on. It then records the result in the opened fields and posts
 * WebViewActivity$115.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefTts;

class WebViewActivity$114$1$1$1$1 implements Runnable {
    public final WebViewActivity$114$1$1$1 parent;

    public WebViewActivity$114$1$1$1$1(WebViewActivity$114$1$1$1 webViewActivity$114$1$1$1) {
        this.parent = webViewActivity$114$1$1$1;
    }

    public void run() {
        WebNestView webNestView = this.parent.parent.parent.parent.activity.openView;
        WebNestFrame webNestFrame = this.parent.parent.parent.parent.activity.openFrame;
        String url = this.parent.parent.parent.parent.activity.openUrl;
        this.parent.parent.parent.parent.activity.openView = null;
        this.parent.parent.parent.parent.activity.openFrame = null;
        this.parent.parent.parent.parent.activity.openUrl = null;
        // Group membership is checked on the current tabIndex before the new tab is added and
        // selected.
        boolean groupTab = this.parent.parent.parent.parent.activity.isGroupTab(this.parent.parent.parent.parent.activity.tabIndex);
        boolean openNext = PrefTts.openNext;
        // groupTab or openNext asks getAddPosition for a grouped or next position; both flags are
        // also passed to addTab.
        int newIndex = this.parent.parent.parent.parent.activity.addTab(this.parent.parent.parent.parent.activity.getAddPosition(groupTab || openNext), url, webNestFrame, groupTab, openNext);
        this.parent.parent.parent.parent.activity.selectTab(newIndex);
        // The opened fields carry the view, frame, URL and new index to WebViewActivity$115.
        this.parent.parent.parent.parent.activity.openedView = webNestView;
        this.parent.parent.parent.parent.activity.openedFrame = webNestFrame;
        this.parent.parent.parent.parent.activity.openedUrl = url;
        this.parent.parent.parent.parent.activity.openedIndex = newIndex;
        if (this.parent.parent.parent.parent.activity.baseView == null) {
            return;
        }
        this.parent.parent.parent.parent.activity.baseView.post(new WebViewActivity$115(this.parent.parent.parent.parent.activity));
    }
}
