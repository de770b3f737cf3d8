/*
 * Posted by the guide's settings button to start SettingGesture with extras EXTRA_NOTI set to true
 * and EXTRA_INDEX set to 1. Nothing starts when the activity has no app context.
 */
package com.mycompany.app.web;

import android.content.Intent;

import com.mycompany.app.setting.SettingGesture;

class OpenGestureSettingTask implements Runnable
{
    public final GuideButtonClickListener parentListener;

    public OpenGestureSettingTask(GuideButtonClickListener parentListener)
    {
        this.parentListener = parentListener;
    }

    @Override
    public final void run()
    {
        if(this.parentListener.activity.appContext == null) return;
        Intent intent = new Intent(this.parentListener.activity.appContext, SettingGesture.class);
        intent.putExtra("EXTRA_NOTI", true);
        intent.putExtra("EXTRA_INDEX", 1);
        this.parentListener.activity.startActivity(intent);
    }
}
