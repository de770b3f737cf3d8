/*
 * Main-thread step posted by WebViewActivity$505. It releases any video frame, resets web, tab and
 * bar state, and then either loads the home page or restores the current tab. A restore is tried
 * only in secret mode or with secret keep on, with a live and idle web view and an existing tab
 * item. Otherwise the home page loads.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.pref.PrefSync;

class WebViewActivity$505$1 implements Runnable {
    public final WebViewActivity$505 activity;

    public WebViewActivity$505$1(final WebViewActivity$505 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.activity.mainView == null) {
            return;
        }
        if (this.activity.activity.videoFrame != null) {
            this.activity.activity.videoFrame.release();
            this.activity.activity.clearVideoFrame();
        }
        this.activity.activity.resetWebState();
        this.activity.activity.updateSystemUi(true);
        this.activity.activity.clearTabState();
        this.activity.activity.setToolbarVisible(false);
        this.activity.activity.setSystemBarsVisible(false);
        if (!PrefSync.secretMode && !PrefSecret.mSecretKeep) {
            this.activity.activity.loadHomePage();
            return;
        }
        if (this.activity.activity.mPendingLoad || this.activity.activity.webView == null || this.activity.activity.webView.mReleased) {
            this.activity.activity.loadHomePage();
            return;
        }
        final WebTabAdapter.WebTabItem item = this.activity.activity.getTabItem(this.activity.activity.tabIndex);
        if (item == null) {
            this.activity.activity.loadHomePage();
            return;
        }
        // Without a handler, neither the timeout nor the restore runs, and no page is loaded.
        if (this.activity.activity.mainHandler == null) {
            return;
        }
        // Fall back to the home page if restoring the tab takes too long
        this.activity.activity.mainHandler.postDelayed(new WebViewActivity$506(this.activity.activity), 1000L);
        // The listener WebViewActivity$507 posts another home page load when the web view reports
        // onSaved.
        this.activity.activity.webView.restoreState(this.activity.activity.mLoadUrl, item.mTabKey, item.mTabState, new WebViewActivity$507(this.activity.activity));
    }
}
