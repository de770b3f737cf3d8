/*
 * Runs after an apply click and captures the primary view's bitmap for the current side, reporting
 * the outcome through applyResult.
 */
package com.mycompany.app.main.image;

import android.graphics.Bitmap;
import android.os.Handler;

import com.mycompany.app.main.MainUtil;

/**
 * Captures the edited bitmap into originalBitmapRight or originalBitmapLeft, by side, and posts $31$1 with
 * the outcome.
 */
class MainImageQuick$31 implements Runnable {
    public final MainImageQuick activity;

    public MainImageQuick$31(MainImageQuick activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainImageQuick activity = this.activity;
        // If the view is gone, nothing is posted, so $31$1 never runs for this apply.
        MainImageView mainView = activity.getPrimaryView(activity.isRightSide);
        if (mainView == null) {
            return;
        }
        Bitmap bitmap = mainView.getImageBitmap();
        boolean result;
        // An invalid bitmap leaves the stored originals unchanged and sets applyResult to false,
        // which makes $31$1 show a failure toast.
        if (MainUtil.isValidBitmap(bitmap)) {
            if (activity.isRightSide) {
                activity.originalBitmapRight = bitmap;
            } else {
                activity.originalBitmapLeft = bitmap;
            }
            result = true;
        } else {
            result = false;
        }
        // applyResult is written before the post so that the posted runnable reads this run's
        // outcome.
        activity.applyResult = result;
        Handler handler = activity.mainHandler;
        if (handler != null) {
            handler.post(new MainImageQuick$31$1(this));
        }
    }
}
