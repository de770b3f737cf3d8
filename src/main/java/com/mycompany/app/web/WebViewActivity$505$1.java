package com.mycompany.app.web;

import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.pref.PrefSync;

/**
 * UI part of the reset: clears video, tab and bar state, then restores the current tab or loads
 * the home page.
 */
class WebViewActivity$505$1 implements Runnable {
    public final WebViewActivity$505 activity;

    public WebViewActivity$505$1(final WebViewActivity$505 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.activity.mRootView == null) {
            return;
        }
        if (this.activity.activity.mVideoFrame != null) {
            // The video frame is released before its reference is cleared.
            this.activity.activity.mVideoFrame.release();
            this.activity.activity.clearVideoFrame();
        }
        this.activity.activity.resetWebState();
        this.activity.activity.updateSystemUi(true);
        this.activity.activity.clearTabState();
        this.activity.activity.setToolbarVisible(false);
        this.activity.activity.setSystemBarsVisible(false);
        // Outside secret mode, the home page is always loaded.
        if (!PrefSync.mSecretMode && !PrefSecret.mAlwaysSecret) {
            this.activity.activity.loadHomePage();
            return;
        }
        // A pending load, a missing view or a released view falls back to the home page instead of
        // restoring.
        if (this.activity.activity.mPendingLoad || this.activity.activity.curNestView == null || this.activity.activity.curNestView.mReleased) {
            this.activity.activity.loadHomePage();
            return;
        }
        final WebTabAdapter.WebTabItem item = this.activity.activity.getTabItem(this.activity.activity.mCurTabIdx);
        if (item == null) {
            this.activity.activity.loadHomePage();
            return;
        }
        // Without a handler, neither the restore nor the home page runs.
        if (this.activity.activity.mHandler == null) {
            return;
        }
        // Fall back to the home page if restoring the tab takes too long
        this.activity.activity.mHandler.postDelayed(new WebViewActivity$506(this.activity.activity), 1000L);
        // WebViewActivity$507 also posts loadHomePage once the bundle has loaded.
        this.activity.activity.curNestView.restoreState(this.activity.activity.mLoadUrl, item.mTabKey, item.mTabState, new WebViewActivity$507(this.activity.activity));
    }
}
