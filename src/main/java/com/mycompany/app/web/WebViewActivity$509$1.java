package com.mycompany.app.web;

import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.pref.PrefSync;

class WebViewActivity$509$1 implements Runnable {
    public final WebViewActivity$509 parent;

    public WebViewActivity$509$1(WebViewActivity$509 aThis) {
        this.parent = aThis;
    }

    @Override
    public final void run() {
        // Without mainView nothing is closed and secret mode is not applied.
        if (this.parent.activity.mainView == null) {
            return;
        }
        if (this.parent.activity.videoFrame != null) {
            this.parent.activity.videoFrame.hideFrame();
            this.parent.activity.onVideoClosed();
        }
        this.parent.activity.resetTabState();
        this.parent.activity.closeDialogs(true);
        this.parent.activity.closePopups();
        this.parent.activity.hideFullScreen(false);
        this.parent.activity.updateTopBar(false);
        // When neither secretMode nor mSecretKeep is set, no bundle is saved and secret mode is
        // applied at once.
        if (!PrefSync.secretMode && !PrefSecret.mSecretKeep) {
            this.parent.activity.applySecretMode();
            return;
        }
        if (!this.parent.activity.mNoBundle) {
            if (!(this.parent.activity.webView == null || this.parent.activity.webView.mIsReleased)) {
                WebTabAdapter.WebTabItem tabItem = this.parent.activity.getTabItem(this.parent.activity.tabIndex);
                if (tabItem == null) {
                    this.parent.activity.applySecretMode();
                    return;
                } else if (this.parent.activity.mainHandler == null) {
                    return;
                } else {
                    // fallback in case saving the bundle does not report back
                    this.parent.activity.mainHandler.postDelayed(new WebViewActivity$510(this.parent.activity), 1000L);
                    this.parent.activity.webView.saveBundle(this.parent.activity.webParent, tabItem.tabKey, tabItem.tabData,
                            new WebViewActivity$511(this.parent.activity));
                    return;
                }
            }
        }
        this.parent.activity.applySecretMode();
    }
}
