package com.mycompany.app.main.image;

import android.app.Activity;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

/**
 * The apply of the size sheet ($29), off the main thread: each side that has a picture is saved
 * to its quick path (saveImage; needRotate halves it for the reduced size). On the main thread
 * the cover hides; the screen closes with RESULT_OK when a side was saved, and tells of a failure
 * otherwise.
 */
class MainImageQuick$19 implements Runnable {
    public final MainImageQuick activity;

    public MainImageQuick$19(MainImageQuick activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainImageQuick quick = this.activity;
        boolean saved = false;
        if (MainUtil.isValidBitmap(quick.originalBitmapLeft)) {
            saved = MainImageQuick.saveImage(quick, false);
        }
        if (MainUtil.isValidBitmap(quick.originalBitmapRight)) {
            saved = MainImageQuick.saveImage(quick, true) || saved;
        }
        final boolean result = saved;
        quick.runOnUiThread(() -> {
            quick.isWorking = false;
            if (quick.coverView != null) {
                quick.coverView.hide(true);
            }
            if (!result) {
                MainUtil.showToast(quick, R.string.fail);
                return;
            }
            quick.setResult(Activity.RESULT_OK);
            quick.finish();
        });
    }
}
