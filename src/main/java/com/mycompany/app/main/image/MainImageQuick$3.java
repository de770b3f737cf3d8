/*
 * Listener for an image view that tracks edits and source bitmaps. Outside crop mode any change
 * sets imageChanged. In crop mode the flag is cleared instead, and $20 is posted when the guide
 * preference is on, no hint frame exists yet and the root frame does. A loaded bitmap is stored as
 * srcBitmap, and $15 runs on the executor when cropImageLeft exists.
 */
package com.mycompany.app.main.image;

import android.graphics.Bitmap;
import android.os.Handler;

import com.mycompany.app.pref.PrefMain;

class MainImageQuick$3 implements MainImageView.MainImageListener {
    public final MainImageQuick activity;

    public MainImageQuick$3(MainImageQuick activity) {
        this.activity = activity;
    }

    /**
     * With the guide preference off, the change is still tracked; only the guide popup is skipped.
     */
    @Override
    public final void onImageChanged() {
        boolean guide = PrefMain.mQuickGuide;
        MainImageQuick activity = this.activity;
        if (activity.cropMode) {
            activity.imageChanged = false;
            // A non-null hintFrame means the guide is already shown, so it is not posted twice.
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

    @Override
    public final void onBitmapLoaded(Bitmap srcBit) {
        MainImageQuick activity = this.activity;
        activity.srcBitmap = srcBit;
        // srcBitmap is kept even when cropImageLeft is null; only the background step is skipped.
        if (activity.cropImageLeft == null) {
            return;
        }
        activity.runOnExecutor(new MainImageQuick$15(activity));
    }
}
