/*
 * Makes the bottom bar visible again, but only when search mode is off, there is no overlay view
 * and the overlay state is 0.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$246 implements Runnable {

    public final WebViewActivity activity;

    public WebViewActivity$246(final WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebViewActivity act = this.activity;
        if (!act.searchMode && act.mOverlayView == null && act.mOverlayState == 0) {
            // When mPadCheck is set, a nonzero bottom padding on the main view keeps the bar
            // hidden.
            if (act.mPadCheck) {
                View mainView = act.mainView;
                if (mainView != null && mainView.getPaddingBottom() != 0) {
                    return;
                }
            }

            View bottomView = act.bottomView;
            if (bottomView != null) {
                bottomView.setVisibility(View.VISIBLE);
            }
        }
    }
}
