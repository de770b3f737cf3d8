/*
 * Deletion step of the close-tab chain, run through runTask. It deletes the tab at closeIndex and
 * takes closeFrame. Index and frame are handed on through closeIndexDeleted and closeFrameDeleted,
 * and WebViewActivity$127 is posted.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$126$1 implements Runnable {
    public final WebViewActivity$126 parent;

    public WebViewActivity$126$1(WebViewActivity$126 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        int index = this.parent.activity.closeIndex;
        WebNestFrame frame = this.parent.activity.closeFrame;
        this.parent.activity.closeFrame = null;
        this.parent.activity.deleteTab(index);
        // closeIndex is an int and is only copied, not reset. The frame slot is the one that is
        // cleared.
        this.parent.activity.closeIndexDeleted = index;
        this.parent.activity.closeFrameDeleted = frame;
        View mainView = this.parent.activity.mainView;
        if (mainView != null) {
            mainView.post(new WebViewActivity$127(this.parent.activity));
        }
    }
}
