/*
 * Click handler for the guide's settings button. It turns off the gesture guide flag in memory and
 * in stored preferences, writing only while the flag is still set. It then fades the guide frame
 * out and posts OpenGestureSettingTask on the main handler, if one exists.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.pref.PrefSet;

class GuideButtonClickListener implements View.OnClickListener
{
    public final WebViewActivity activity;

    public GuideButtonClickListener(WebViewActivity activity)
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
        if (activity.mainHandler == null)
            return;
        activity.mainHandler.post(new OpenGestureSettingTask(this));
    }
}
