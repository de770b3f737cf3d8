/*
 * Applies the activity's current quick mode to the web frame, the web view and the quick bar.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefZtwo;

class ViewRefreshRunnable implements Runnable {
    
    private final WebViewActivity activity;
    
    ViewRefreshRunnable(WebViewActivity Activity) {
        activity = Activity;
    }
    
    @Override
    public void run() {
        // The frame's scroll is reset only in quick mode, and only when quickReset is enabled.
        if (activity.isQuickMode && PrefZtwo.quickReset) {
            if (activity.webFrame != null) {
                activity.webFrame.resetScroll();
            }
        }
        if (activity.webView != null) {
            activity.webView.setQuickMode(activity.isQuickMode);
        }
        // The quick bar shows only in quick mode with quickNoBar off. For example, quick mode with
        // quickNoBar set hides it.
        activity.setQuickBar(activity.isQuickMode &&
                !PrefZtwo.quickNoBar);
    }
}
