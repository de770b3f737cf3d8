/*
 * Second thumbnail step: it takes the prepared view, bitmap and canvas from the activity's mDraw
 * fields and draws the view into the canvas. It then passes the uid, key and bitmap through the
 * mSave fields to WebViewActivity$243.
 */
package com.mycompany.app.web;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$242 implements Runnable {

    public final WebViewActivity activity;

    public WebViewActivity$242(final WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.activity;
        WebNestView drawView = activity.mDrawWeb;
        long uid = activity.mDrawUid;
        String key = activity.mDrawKey;
        Bitmap bitmap = activity.mDrawBitmap;
        Canvas canvas = activity.mDrawCanvas;
        // All draw slots are cleared before any check, so an early return still leaves them empty
        // for the next request.
        activity.mDrawWeb = null;
        activity.mDrawUid = 0L;
        activity.mDrawKey = null;
        activity.mDrawBitmap = null;
        activity.mDrawCanvas = null;
        if (canvas != null && MainUtil.isValidBitmap(bitmap)) {
            if (drawView == null || drawView.isReleased()) {
                return;
            }

            // The view's draw fields are reset before drawing, with the state taken from
            // MainUtil.getDrawState for the view's draw source.
            drawView.mDrawState = MainUtil.getDrawState(drawView.mDrawSource);
            drawView.mDrawOffset = 0.0F;
            drawView.mDrawCount = 0;

            try {
                drawView.draw(canvas);
            } catch (OutOfMemoryError | Exception e) {
                return;
            }

            activity.mSaveUid = uid;
            activity.mSaveKey = key;
            activity.mSaveBitmap = bitmap;
            View mainView = activity.mainView;
            if (mainView != null) {
                mainView.post(new WebViewActivity$243(activity));
            }
        }
    }
}
