/*
 * First step of applying changed preferences. It repositions the bar when needed. The swipe,
 * bottom-name and reload flags go to WebViewActivity$229 through the mNext fields, which that step
 * reads after being posted to the main view.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$228 implements Runnable {

    public final WebViewActivity activity;
    public WebViewActivity$228 (WebViewActivity context) {
        activity = context;
    }

    @Override
    public void run() {
        boolean useSwipe = activity.mPrefSwipe;
        boolean bottomName = activity.mPrefBottom;
        boolean reloadRefresh = activity.mPrefReload;
        if (activity.webView == null) {
            // A missing web view ends the chain, and clearing mPrefTask marks that no apply is
            // running.
            activity.mPrefTask = null;
            return;
        }

        int position = activity.getBarPosition();
        boolean invert = false;
        // The bar is set again when it is not fixed and its position changed, or on a large screen
        // whose orientation flipped since the last run. For example, a fixed bar on a large screen
        // going from portrait to landscape gives true.
        if (activity.mBarFixed || !activity.isBarChanged(position)) {
            if (!(MainUtil.isLargeScreen() && activity.mPrevLandscape != activity.mLandscape)) {
                invert = false;
            } else {
                invert = true;
            }
        } else {
            invert = true;
        }
        // Saved on each run so the next comparison sees this orientation.
        activity.mPrevLandscape = activity.mLandscape;
        if (invert) {
            activity.setBarPosition(position, activity.getBarHeight(),
                    activity.getBarStyle());
        }

        activity.mNextSwipe = useSwipe;
        activity.mNextBottom = bottomName;
        activity.mNextReload = reloadRefresh;
        if (activity.mainView == null) {
            return;
        }
        activity.mainView.post(new WebViewActivity$229(activity));
    }
}
