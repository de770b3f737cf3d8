/*
 * Tracks changes the same way as the listener in $3. Outside crop mode a change sets imageChanged.
 * In crop mode it clears the flag and posts $20 when the guide preference is on, no hint frame
 * exists and the root frame does.
 */
package com.mycompany.app.main.image;

import android.graphics.Bitmap;
import android.os.Handler;

import com.mycompany.app.pref.PrefMain;

class MainImageQuick$4 implements MainImageView.MainImageListener {
    public final MainImageQuick activity;

    public MainImageQuick$4(MainImageQuick activity) {
        this.activity = activity;
    }

    @Override
    public final void onImageChanged() {
        boolean guide = PrefMain.mQuickGuide;
        MainImageQuick activity = this.activity;
        if (activity.cropMode) {
            activity.imageChanged = false;
            if (guide && activity.hintFrame == null && activity.rootFrame != null) {
                Handler handler = activity.mainHandler;
                if (handler != null) {
                    handler.post(new MainImageQuick$20(activity));
                }
            }
            return;
        }
        activity.imageChanged = true;
    }

    /**
     * Unlike $3, this stores no srcBitmap and starts no background step for this view.
     */
    @Override
    public final void onBitmapLoaded(Bitmap srcBit) {
    }
}
