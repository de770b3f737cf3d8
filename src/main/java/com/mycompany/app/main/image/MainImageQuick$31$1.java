/*
 * Posted to mainHandler by $31 to finish an apply. It hides the cover and clears isWorking, then
 * shows a failure toast if no valid bitmap was captured. Otherwise it resets the primary view and
 * shows the captured bitmap in the crop view for the current side. Finally it either leaves edit
 * mode, when the sensor's landscape state no longer matches the side, or creates the edit controls
 * if needed, makes the crop view visible and posts $17.
 */
package com.mycompany.app.main.image;

import android.os.Handler;
import android.view.View;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyCoverView;

class MainImageQuick$31$1 implements Runnable {
    public final MainImageQuick$31 parent;

    public MainImageQuick$31$1(MainImageQuick$31 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        MainImageQuick activity = this.parent.activity;
        boolean applied = activity.applyResult;
        MyCoverView coverView = activity.coverView;
        // Returning here happens before isWorking is cleared.
        if (coverView == null) {
            return;
        }
        activity.isWorking = false;
        coverView.hide(true);
        if (!applied) {
            MainUtil.showToast(activity, R.string.fail);
            return;
        }
        // Each view lookup is repeated with the current isRightSide, and a null result ends the
        // step quietly.
        MainImageView mainView = activity.getPrimaryView(activity.isRightSide);
        if (mainView == null) {
            return;
        }
        mainView.reset();
        MainImageView resultView = activity.getCropView(activity.isRightSide);
        if (resultView == null) {
            return;
        }
        resultView.setBitmap(activity.isRightSide ? activity.originalBitmapRight : activity.originalBitmapLeft);
        // device was rotated while editing: leave edit mode
        if (activity.sensorLand != activity.isRightSide) {
            activity.restoreLayout();
            activity.setCropMode(false);
            return;
        }
        // A null bottomButtonOne means the edit controls don't exist yet, so initEditControl runs
        // only once.
        if (activity.bottomButtonOne == null) {
            activity.initEditControl(false);
        }
        MainImageView cropView = activity.getCropView(activity.isRightSide);
        if (cropView != null) {
            cropView.setVisibility(View.VISIBLE);
            Handler handler = activity.mainHandler;
            if (handler != null) {
                handler.post(new MainImageQuick$17(activity));
            }
        }
    }
}
