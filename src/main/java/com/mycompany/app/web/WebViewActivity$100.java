/*
 * Finishes a tab add. It copies the pending tabAdd* request into the tabDone* fields, refreshes
 * the tab bar and clears tabChanging. It then calls finishTabAdd at once, or later once
 * checkPrevPage reports back through WebViewActivity$101.
 */
package com.mycompany.app.web;

class WebViewActivity$100 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$100(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        boolean keep = this.activity.tabAddKeep;
        boolean frameAdd = this.activity.tabAddFrame;
        WebViewActivity.TabAddListener listener = this.activity.tabAddListener;
        boolean prev = this.activity.tabAddPrev;
        // The listener is cleared on the activity after being copied, so from here on it travels
        // only through tabDoneListener.
        this.activity.tabAddListener = null;
        // prepareAdd runs only for a frame add or a previous-page add, and only when a webFrame
        // exists.
        if (frameAdd || prev) {
            WebNestFrame frame = this.activity.webFrame;
            if (frame != null) {
                frame.prepareAdd();
            }
        }

        this.activity.updateTabBar();
        this.activity.setTabState(1, true);
        this.activity.tabChanging = false;
        // The tabDone* fields must be filled before finishTabAdd runs, because that call may come
        // now or later from the callback.
        this.activity.tabDoneKeep = keep;
        this.activity.tabDoneFrame = frameAdd;
        this.activity.tabDoneListener = listener;
        this.activity.tabDonePrev = prev;
        // The deferred path needs both prev and prevPageEnabled; in every other case finishTabAdd
        // runs immediately.
        if (prev && this.activity.prevPageEnabled) {
            this.activity.checkPrevPage(new WebViewActivity$101(this.activity));
        } else {
            this.activity.finishTabAdd();
        }

    }
}
