/*
 * Click handler for the gesture guide button labelled R.string.ok: it turns off mGuideGesture in
 * memory and in stored preferences, writing only if it was still on, and hides guideFrame when one
 * exists.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.pref.PrefSet;

class GestureGuideDismissListener implements View.OnClickListener {
    public final WebViewActivity activity;

    public GestureGuideDismissListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (PrefRead.mGuideGesture) {
            PrefRead.mGuideGesture = false;
            PrefSet.setBoolean(8, activity.context, "mGuideGesture", false);
        }
        if (activity.guideFrame != null) {
            activity.guideFrame.hide(true);
        }
    }
}
