/*
 * Attaches the tab sub view to the main frame so it fills it, but only when both exist.
 */
package com.mycompany.app.web;

import android.view.ViewGroup;

class WebViewActivityTabBarSubAddRunnable implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivityTabBarSubAddRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // Runnable
    public void run() {
        if (activity.mMainFrame == null) {
            return;
        }
        if (activity.mTabBarSub == null) {
            return;
        }
        activity.mMainFrame.addView(activity.mTabBarSub, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (activity.mTabBarSub.mListView != null) {
            // Posting the call defers scrollToCurrent to a later pass of the message queue, after
            // the view has been added. The call is skipped when the sub view has no list view.
            activity.mTabBarSub.post(activity.mTabBarSub::scrollToCurrent);
        }
    }
}
