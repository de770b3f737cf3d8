/*
 * Close-tab step after deletion. It consumes closeFrameDeleted. If no tabs remain, it opens a new
 * tab, destroys the frame at once and reports the removed index. Otherwise it parks index and
 * frame in the waiting slots and reloads the tab view, and WebViewActivity$128 finishes the close.
 */
package com.mycompany.app.web;

class WebViewActivity$127 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$127(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int index = this.activity.closeIndexDeleted;
        WebNestFrame frame = this.activity.closeFrameDeleted;
        this.activity.closeFrameDeleted = null;
        if (this.activity.tabList == null) {
            this.activity.addNewTab(null, WebViewActivity.getNewTabUrl(), false, null);
            if (frame != null) {
                this.activity.destroyFrame(frame);
            }

            // Even after a replacement tab is added, onTabRemoved still gets the index of the
            // closed tab.
            this.activity.onTabRemoved(index);
            this.activity.isCloseTab = false;
        } else {
            if (this.activity.tabList.size() == 0) {
                this.activity.addNewTab(null, WebViewActivity.getNewTabUrl(), false, null);
                if (frame != null) {
                    this.activity.destroyFrame(frame);
                }

                this.activity.onTabRemoved(index);
                this.activity.isCloseTab = false;
            } else {
                this.activity.closeIndexWaiting = index;
                this.activity.closeFrameWaiting = frame;
                WebViewActivity.TabViewListener listener = new WebViewActivity$128(this.activity);
                this.activity.loadTabView(listener);
                // isCloseTab is cleared as soon as loadTabView returns, before WebViewActivity$128
                // destroys the frame.
                this.activity.isCloseTab = false;
            }
        }

    }
}
