package com.mycompany.app.web;

/**
 * Adds the fade view to the root view, filling both width and height (-1 is MATCH_PARENT). Skipped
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
        activity.mainView.addView(activity.mSplashView, -1, -1);
    }
}
