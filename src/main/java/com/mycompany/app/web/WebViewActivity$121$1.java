/*
 * Deletion step of the reset-tab chain, run through runTask. It takes resetFrame, deletes the tab
 * at the current tabIndex, moves the frame into resetFrameDeleted, and posts WebViewActivity$122.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$121$1 implements Runnable {
    public final WebViewActivity$121 parent;

    public WebViewActivity$121$1(WebViewActivity$121 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        WebNestFrame frame = this.parent.activity.resetFrame;
        this.parent.activity.resetFrame = null;
        int index = this.parent.activity.tabIndex;
        // tabIndex is read when this step runs, so the tab that is deleted is the one current at
        // that moment.
        this.parent.activity.deleteTab(index);
        this.parent.activity.resetFrameDeleted = frame;
        View mainView = this.parent.activity.mainView;
        if (mainView != null) {
            mainView.post(new WebViewActivity$122(this.parent.activity));
        }
    }
}
