/*
 * Sixth step, reached after WebViewActivity$98 and its nested runnables have set the listener, the
 * settings and the frame. It adds the tab to the activity's list and stores the returned value in
 * tabIndex. The position comes from the current frame's back item when there is one, else from
 * getNewTabPos. It then marks the tab if asked, moves the values still needed to step6*, and posts
 * WebViewActivity$99.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$98$1$1$1$1 implements Runnable {
    public final WebViewActivity$98$1$1$1 parent;

    public WebViewActivity$98$1$1$1$1(
            WebViewActivity$98$1$1$1 webViewActivity$98$1$1$1) {
        this.parent = webViewActivity$98$1$1$1;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The activity is reached through the four enclosing runnables, each of which holds only
        // its parent.
        WebViewActivity webViewActivity = this.parent.parent.parent.parent.activity;
        WebNestFrame webNestFrame = webViewActivity.step5Frame;
        String str = webViewActivity.step5Url;
        boolean near = webViewActivity.step5Near;
        boolean child = webViewActivity.step5Child;
        boolean reset = webViewActivity.step5Reset;
        boolean keep = webViewActivity.step5Keep;
        boolean frameReused = webViewActivity.step5FrameReused;
        WebViewActivity.TabAddListener tabAddListener = webViewActivity.step5Listener;
        boolean mark = webViewActivity.step5Mark;
        boolean viewReused = webViewActivity.step5ViewReused;
        WebTabAdapter.WebTabItem backItem = null;
        webViewActivity.step5Frame = null;
        webViewActivity.step5Url = null;
        webViewActivity.step5Listener = null;
        WebNestFrame currentFrame = webViewActivity.webFrame;
        if (currentFrame != null) {
            backItem = currentFrame.getBackItem();
        }
        // Example: if webFrame has a back item at position 3, the tab goes to position 3 whatever
        // near or child say. With no back item, getNewTabPos is passed true when either near or
        // child is true.
        int size = webViewActivity.tabIndex = webViewActivity.addTab(
                backItem != null ? backItem.position : webViewActivity.getNewTabPos(near || child),
                str, webViewActivity.webFrame, near, child);
        if (mark) {
            // The value addTab returned is used to look up the item. A null item simply leaves the
            // tab unmarked.
            WebTabAdapter.WebTabItem tabItem = webViewActivity.getTabItem(size);
            if (tabItem != null) {
                tabItem.marked = true;
            }
        }
        // near and child are not needed after addTab and are not forwarded.
        webViewActivity.step6Frame = webNestFrame;
        webViewActivity.step6Url = str;
        webViewActivity.step6Reset = reset;
        webViewActivity.step6Keep = keep;
        webViewActivity.step6FrameReused = frameReused;
        webViewActivity.step6Listener = tabAddListener;
        webViewActivity.step6ViewReused = viewReused;
        View view = webViewActivity.mainView;
        if (view == null) {
            return;
        }
        view.post(new WebViewActivity$99(webViewActivity));
    }
}
