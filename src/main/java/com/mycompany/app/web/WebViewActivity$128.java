/*
 * Tab-view listener that completes a tab close. It destroys the parked closeFrameWaiting frame, if
 * any, and then reports closeIndexWaiting to onTabRemoved.
 */
package com.mycompany.app.web;

class WebViewActivity$128 implements WebViewActivity.TabViewListener {
    public final WebViewActivity activity;

    public WebViewActivity$128(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabViewReady() {
        int index = this.activity.closeIndexWaiting;
        WebNestFrame frame = this.activity.closeFrameWaiting;
        // Only the frame slot is cleared. The int index stays as it was until the next close
        // writes it.
        this.activity.closeFrameWaiting = null;
        if (frame != null) {
            this.activity.destroyFrame(frame);
        }

        this.activity.onTabRemoved(index);
    }
}
