package com.mycompany.app.web;

import android.view.ViewGroup;

/**
 * Adds the fade view to the root view, filling both width and height. Skipped
 * if either view is gone.
 */
class WebViewActivity$48 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$48(final WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mSplashView == null) {
            return;
        }
        if (activity.mainView == null) {
            return;
        }
        activity.mainView.addView(activity.mSplashView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
