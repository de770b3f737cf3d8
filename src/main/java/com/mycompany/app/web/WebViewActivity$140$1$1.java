/*
 * Undoes a tab deletion after the snackbar action. It takes the frame from undoFrame, resets it
 * and makes it visible, and reloads its page through restoreFrameBack or restoreFrame. It then
 * posts WebViewActivity$141 on the sub tab bar to put the removed tab back into the bar.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$140$1$1 implements Runnable {
    public final WebViewActivity$140$1 owner;

    public WebViewActivity$140$1$1(WebViewActivity$140$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WebViewActivity activity = this.owner.owner.activity;
        WebNestFrame nestFrame = activity.undoFrame;
        // undoFrame is cleared before any check, so every return path leaves it null.
        this.owner.owner.activity.undoFrame = null;
        if (nestFrame == null || !nestFrame.canRestore) {
            return;
        }
        // Without a page view from getPageCreate there is no URL to restore, so the method stops
        // before the frame is reset or shown.
        WebNestView webView = nestFrame.getPageCreate();
        if (webView == null) {
            return;
        }
        nestFrame.resetFrame();
        nestFrame.setFrameShown(true);
        nestFrame.setVisibility(View.VISIBLE);
        WebTabAdapter.WebTabItem webTab = nestFrame.getBackItem();

        // A back item whose backId is not 0 routes the restore through restoreFrameBack; a missing
        // item or a backId of 0 uses restoreFrame.
        if (webTab != null && webTab.backId != 0) {
            this.owner.owner.activity.restoreFrameBack(nestFrame, webView.getUrl(), true, null);
        } else {
            this.owner.owner.activity.restoreFrame(nestFrame, webView.getUrl(), true, null);
        }
        if (this.owner.owner.activity.tabBarSub != null) {
            this.owner.owner.activity.tabBarSub.post(new WebViewActivity$141(this.owner.owner.activity));
        }
    }
}
