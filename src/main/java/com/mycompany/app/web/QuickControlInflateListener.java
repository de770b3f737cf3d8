/*
 * Completes the quick control inflation. It clears the pending flag and updates the control state.
 * It then reuses an existing control, or adds the inflated layout to the main frame at full size.
 * Either way the control gets the current quick mode and is given to the web view.
 */
package com.mycompany.app.web;

import android.view.View;
import android.view.ViewGroup;

import com.mycompany.app.main.MainInflater;
import com.mycompany.app.quick.QuickControl;

class QuickControlInflateListener implements MainInflater.InflateListener {

    private final WebViewActivity activity;

    public QuickControlInflateListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQuickControlInflated(View layout) {
        activity.quickControlPending = false;
        activity.updateQuickControl(1, true);

        // An existing control wins and the inflated layout is not used. A null layout with no
        // existing control leaves the web view unchanged.
        if (activity.quickControl != null) {
            activity.quickControl.setQuickMode(activity.quickMode);
            activity.webView.setQuickControl(activity.quickControl);
        } else if (layout != null) {
            activity.quickControl = (QuickControl) layout;
            activity.quickControl.setQuickMode(activity.quickMode);
            activity.mainFrame.addView(activity.quickControl, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            activity.webView.setQuickControl(activity.quickControl);
        }
    }
}
