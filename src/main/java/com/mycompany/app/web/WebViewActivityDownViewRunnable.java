/*
 * Creates the floating download view inside the main frame, or only shows it again if it already
 * exists. A new view is removed from no list but added hidden, iconSize square, after other
 * download icons are removed. Its clicks, close and long press go through
 * WebViewActivityFltViewListener.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.wview.WebDownView;

class WebViewActivityDownViewRunnable implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivityDownViewRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // Runnable
    public void run() {
        // Without the main frame or the root view there is nowhere to attach the view, so the run
        // is dropped.
        if (activity.mMainFrame == null || activity.mRootView == null) {
            return;
        }
        if (activity.mDownView != null) {
            activity.mDownView.showView();
            return;
        }
        activity.mDownState = 1234;
        activity.removeDownIcons();
        try {
            activity.mDownView = new WebDownView(activity, false);
            activity.mDownView.initView();
            activity.mDownView.setVisibility(View.GONE);
            activity.mDownView.setListener(new WebViewActivityFltViewListener(this));
            activity.mMainFrame.addView(activity.mDownView, MainApp.iconSize, MainApp.iconSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
