/*
 * Runnable that turns off the activity's darkEnabled flag, sends a theme-change notice only if it
 * was on, then posts a new WebViewActivity$564 to mainView.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$564$1 implements Runnable {
    public final WebViewActivity$564 activity;

    public WebViewActivity$564$1(final WebViewActivity$564 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Saved before clearing, so the notice fires only on a true-to-false change; if it was
        // already false, nothing is sent.
        final boolean em = activity.activity.darkEnabled;
        activity.activity.darkEnabled = false;
        if (em) {
            MainUtil.notifyThemeChanged();
        }
        // When mainView is null, nothing is posted.
        if (activity.activity.mainView != null) {
            activity.activity.mainView.post(new WebViewActivity$564(activity.activity));
        }
    }
};
