/*
 * Click handler for the guide button labelled R.string.setting: it turns off mGuideGesture in
 * memory and storage, hides guideFrame, then posts OpenGestureSettingTask on mainHandler; the hide
 * still happens when there is no handler.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.pref.PrefSet;

class GestureGuideOkListener implements View.OnClickListener {
    public final WebViewActivity activity;

    public GestureGuideOkListener(WebViewActivity activity) {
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
        if (activity.mainHandler == null) {
            return;
        }
        activity.mainHandler.post(new OpenGestureSettingTask(this));
    }
}
