/*
 * Maps the sensor angle to sensorLand, which $31$1 compares with the side being edited. Angles
 * from 45 to 134 and from 225 to 314 degrees count as landscape; every other reading, including
 * unknown ones, counts as portrait.
 */
package com.mycompany.app.main.image;

import android.content.Context;
import android.view.OrientationEventListener;

class MainImageQuick$9 extends OrientationEventListener {
    public final MainImageQuick activity;

    public MainImageQuick$9(MainImageQuick activity, Context context) {
        // 3 is passed as the sensor rate argument of OrientationEventListener.
        super(context, 3);
        this.activity = activity;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        MainImageQuick activity = this.activity;
        // Example: 90 takes the first inner branch, giving true; 180 gives false; 350 or the
        // unknown reading -1 skip this block and give false.
        if (orientation < 315 && orientation >= 45) {
            if (orientation >= 45 && orientation < 135) {
                activity.sensorLand = true;
                return;
            }
            if (orientation >= 135 && orientation < 225) {
                activity.sensorLand = false;
                return;
            }
            if (orientation >= 225 && orientation < 315) {
                activity.sensorLand = true;
            }
            return;
        }
        activity.sensorLand = false;
    }
}
