/*
 * Click handler for the guide's OK button. It clears the gesture guide flag in memory and in
 * stored preferences, writing only while the flag is still set, and fades out the guide frame if
 * one exists.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.pref.PrefSet;

class GuideDismissClickListener implements View.OnClickListener
{
    public final WebViewActivity activity;

    public GuideDismissClickListener(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        if (PrefRead.mGuideGesture) {
            PrefRead.mGuideGesture = false;
            PrefSet.setBoolean(8, activity.appContext, "mGuideGesture", false);
        }
        if (activity.guideFrame != null)
            activity.guideFrame.hide(true);
    }
}
