package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

/**
 * Last cleanup step: reapplies the screen mode, then clears mCleaning to mark the cleanup
 * finished.
 */
class WebViewActivity$513 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$513(WebViewActivity aThis) {
        this.activity = aThis;
    }

    @Override
    public final void run() {
        MainUtil.applyScreen(this.activity, null, this.activity.mScreenMode);
        this.activity.mCleaning = false;
    }
}
