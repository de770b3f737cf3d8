/*
 * Third step of the reset-tab chain. It consumes resetItemStarted and detaches webFrame from its
 * parent. It then either gives the frame the item to keep or loads a null back item into it. The
 * frame, or null, is handed on through resetFrame, and WebViewActivity$121 is posted.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.web.WebTabAdapter.WebTabItem;

class WebViewActivity$120 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$120(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebTabItem item = this.activity.resetItemStarted;
        this.activity.resetItemStarted = null;
        if (item != null) {
            if (this.activity.webFrame != null) {
                MainUtil.removeFromParent(this.activity.webFrame);
                WebNestFrame frame = null;
                // With keepBackItem the detached frame is passed along, so later steps can destroy
                // it. Otherwise resetFrame is null and there is nothing to destroy.
                if (PrefWeb.keepBackItem) {
                    frame = this.activity.webFrame;
                    frame.setBackItem(item);
                } else {
                    this.activity.webFrame.loadBackItem(null);
                }

                this.activity.resetFrame = frame;
                View mainView = this.activity.mainView;
                if (mainView != null) {
                    mainView.post(new WebViewActivity$121(this.activity));
                }

                return;
            }
        }

        this.activity.isResetTab = false;
    }
}
