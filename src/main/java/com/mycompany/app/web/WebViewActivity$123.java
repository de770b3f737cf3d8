/*
 * Tab-view listener for the reset chain. When the tab view is ready, it destroys the frame parked
 * in resetFrameWaiting, if any, and calls setTabMode(1, true).
 */
package com.mycompany.app.web;

class WebViewActivity$123 implements WebViewActivity.TabViewListener {
    public final WebViewActivity activity;

    public WebViewActivity$123(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabViewReady() {
        WebNestFrame frame = this.activity.resetFrameWaiting;
        // The slot is cleared first, so a frame is destroyed by at most one callback.
        this.activity.resetFrameWaiting = null;
        if (frame != null) {
            this.activity.destroyFrame(frame);
        }

        this.activity.setTabMode(1, true);
    }
}
