/*
 * Reopens a closed tab frame. The frame is taken from the activity's undoFrame field. If it is
 * still closed and has a page, it is reopened, activated and restored with its page URL, and then
 * WebViewActivity$141 is posted to the tab bar.
 */
package com.mycompany.app.web;

class WebViewActivity$141$1$1 implements Runnable {
    public final WebViewActivity$141$1 outer;

    public WebViewActivity$141$1$1(WebViewActivity$141$1 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        WebNestFrame frame = this.outer.outer.activity.undoFrame;
        // The field is cleared before the checks, so the frame is used only once even when the
        // checks fail.
        this.outer.outer.activity.undoFrame = null;
        if (frame != null && frame.isClosed) {
            WebNestView page = frame.getPageCreate();
            if (page != null) {
                frame.reopen();
                frame.setActive(true);
                frame.setVisibility(0);
                WebTabAdapter.WebTabItem backItem = frame.getBackItem();
                // With no back item or a backId of 0, restoreTab is used; any other id goes
                // through restoreBackTab.
                if (backItem == null || backItem.backId == 0L) {
                    this.outer.outer.activity.restoreTab(frame, page.getUrl(), true, null);
                } else {
                    this.outer.outer.activity.restoreBackTab(frame, page.getUrl(), true, null);
                }
                if (this.outer.outer.activity.tabBarSub != null) {
                    this.outer.outer.activity.tabBarSub.post(new WebViewActivity$141(this.outer.outer.activity));
                }
            }
        }
    }
}
