/*
 * Third step of the preference apply, which adjusts text zoom in two passes. A pending fix sets
 * the zoom one below the stored value and marks a shift. A pending shift restores the stored
 * value. With neither set, the apply is finished at once.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefZone;

class WebViewActivity$230 implements Runnable {

    public final WebViewActivity activity;
    public WebViewActivity$230 (WebViewActivity context) {
        activity = context;
    }

    @Override
    public void run() {
        boolean useSwipe = activity.mLastSwipe;
        boolean bottomName = activity.mLastBottom;
        if (activity.webView == null) {
            activity.mPrefTask = null;
            return;
        }

        if (activity.mZoomFix) {
            activity.mZoomFix = false;
            // At 100 nothing is changed and no shift is marked. A stored 120 is set to 119 now and
            // back to 120 on a run that finds mZoomShift.
            if (PrefZone.mTextZoom != 100) {
                activity.mZoomShift = true;
                activity.webView.getSettings().setTextZoom(PrefZone.mTextZoom-1);
            }
        } else if (activity.mZoomShift) {
            activity.mZoomShift = false;
            activity.webView.getSettings().setTextZoom(PrefZone.mTextZoom);
        } else {
            activity.mDoneSwipe = useSwipe;
            activity.mDoneBottom = bottomName;
            activity.finishPrefApply();
            return;
        }

        // When the zoom was changed, finishing waits for a posted WebViewActivity$231.
        activity.mDoneSwipe = useSwipe;
        activity.mDoneBottom = bottomName;
        if (activity.mainView == null) {
            return;
        }
        activity.mainView.post(new WebViewActivity$231(activity));
    }
}
