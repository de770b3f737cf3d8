/*
 * Starts tracking device tilt by creating the orientation listener $9, storing it on the activity
 * and enabling it. It then switches the requested orientation to sensor-driven unless that is
 * already set.
 */
package com.mycompany.app.main.image;

import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.mycompany.app.main.MainUtil;

class MainImageQuick$8 implements Runnable {
    public final MainImageQuick activity;

    public MainImageQuick$8(MainImageQuick activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainImageQuick activity = this.activity;
        OrientationEventListener listener = new MainImageQuick$9(activity, activity);
        activity.orientationListener = listener;
        listener.enable();
        // An exception from reading the requested orientation is ignored, and the orientation is
        // set anyway.
        try {
            if (ActivityInfo.SCREEN_ORIENTATION_SENSOR == activity.getRequestedOrientation()) {
                return;
            }
        } catch (Exception e) {
        }
        MainUtil.setOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }
}
