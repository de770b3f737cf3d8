/*
 * Applies a prepared background bitmap to the activity window, then reports completion through
 * onBackLoaded.
 */
package com.mycompany.app.web;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$66$1 implements Runnable {
    public final WebViewActivity$66 listener;

    public WebViewActivity$66$1(WebViewActivity$66 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        final WebViewActivity activity = listener.activity;
        Bitmap bitmap = listener.activity.backBitmap;
        // The field is cleared before use, so the bitmap is taken only once.
        listener.activity.backBitmap = null;
        try {
            if (MainUtil.isValidBitmap(bitmap)) {
                activity.getWindow().setBackgroundDrawable(
                        new BitmapDrawable(activity.getResources(), bitmap));
                // Records the orientation this background was applied for.
                activity.backOrient = activity.curOrient;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after success, an invalid bitmap or an exception, so loading always reports
        // completion.
        activity.onBackLoaded();
    }
}
