/*
 * Applies the current quick mode. It may reset the web frame, passes the mode to the web view, and
 * shows the quick bar only in quick mode when quickNoBar is off.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefZtwo;

class RefreshQuickStateTask implements Runnable {

    private final WebViewActivity activity;

    public RefreshQuickStateTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The frame is reset only in quick mode with quickReset on.
        if (activity.quickMode && PrefZtwo.quickReset && activity.webFrame != null) {
            activity.webFrame.resetFrame();
        }
        if (activity.webView != null) {
            activity.webView.applyQuickMode(activity.quickMode);
        }
        activity.setQuickBar(activity.quickMode && !PrefZtwo.quickNoBar);
    }
}
