/*
 * Handles frame events for the activity's paged web frame. A release starts the save-and-restart
 * task only once, and only while no save is running. A page change to any page but 1 goes to
 * onPageSelected; page 1 resets the pages, updates the layout and posts a refresh. The first load
 * of the current web view is recorded and a follow-up step is posted.
 */
package com.mycompany.app.web;

class WebViewActivity$200 implements WebNestFrame.WebFrameListener {
    public final WebViewActivity activity;

    public WebViewActivity$200(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFrameRelease() {
        // frameDone makes release handling one-shot, and savingState stops a second save task from
        // starting.
        if (!this.activity.frameDone) {
            this.activity.frameDone = true;
            if (!this.activity.savingState) {
                this.activity.savingState = true;
                this.activity.runTask(new WebViewActivity$200$2(this));
            }
        }
    }

    @Override
    public final void onPageScroll(int fromPage, boolean forward) {
        // A fromPage of 4 is replaced with the frame's neighbouring index: one back when moving
        // forward, one ahead when moving back. For example, index 3 moving forward gives 2. If a
        // view exists there, the current web view is set to GONE (8).
        if (fromPage == 4) {
            if (!(this.activity.webFrame == null || this.activity.webView == null)) {
                if (forward) {
                    fromPage = this.activity.webFrame.getPageIndex() - 1;
                } else {
                    fromPage = this.activity.webFrame.getPageIndex() + 1;
                }
                if (this.activity.webFrame.getWebAt(fromPage) != null) {
                    this.activity.webView.setVisibility(8);
                }
            }
        }
    }

    @Override
    public final void onPageChanged(int toPage, boolean isTouch) {
        // For any page but 1, quick-view scrolling ends and a pending update is applied now.
        if (toPage != 1) {
            this.activity.onPageSelected(toPage, isTouch);
            if (this.activity.isShortcut && this.activity.webView != null && this.activity.webView.quickView != null) {
                this.activity.webView.quickView.isScrolling = false;
                if (this.activity.webView.quickView.needUpdate) {
                    this.activity.webView.quickView.needUpdate = false;
                    this.activity.webView.quickView.updateView(false);
                }
            }
            return;
        }
        WebViewActivity.resetPages(this.activity);
        this.activity.updateLayout();
        if (this.activity.webCoord != null) {
            this.activity.webCoord.post(new WebViewActivity$200$1(this));
        }
    }

    @Override
    public final void onPageMove(int toPage, boolean isTouch, boolean isUri) {
        // URI-driven moves go through moveToPage, and all others through onPageSelected.
        if (isUri) {
            this.activity.moveToPage(toPage, isTouch, null);
        } else {
            this.activity.onPageSelected(toPage, isTouch);
        }
    }

    @Override
    public final void onFrameLoaded(WebNestView view, int value) {
        // Only the first load of the current web view counts, and never after release; its value
        // is kept in frameLoadValue.
        if (!this.activity.frameDone && this.activity.webFrame != null && view != null && view.equals(this.activity.webView) && !this.activity.frameLoaded) {
            this.activity.frameLoaded = true;
            this.activity.frameLoadValue = value;
            if (this.activity.webCoord != null) {
                this.activity.webCoord.post(new WebViewActivity$203(this.activity));
            }
        }
    }
}
