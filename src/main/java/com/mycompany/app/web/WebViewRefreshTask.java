package com.mycompany.app.web;

import com.mycompany.app.pref.PrefZtwo;

/**
 * Updates the side view only when the layout is wide, the wide side option is on and the side view
 * exists; otherwise it does nothing.
 */
class WebViewRefreshTask implements Runnable {
    public final WebViewActivity activity;

    public WebViewRefreshTask(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void run() {
        if (this.activity.isWide && PrefZtwo.mWideSide) {
            if (this.activity.sideView != null) {
                WebViewActivity.updateSideView(this.activity);
            }
        }
    }
}
