/*
 * Starts a chain of thumbnail tasks: it takes the web view and tab item queued for a thumbnail,
 * prepares a scaled bitmap and canvas, and hands them to WebViewActivity$242 through the
 * activity's mDraw fields. Each step reads and clears the shared fields it consumes before posting
 * the next step to the main view. A missing view, a zero size or a failed allocation ends the
 * chain without any error.
 */
package com.mycompany.app.web;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefSync;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

class WebViewActivity$241$1 implements Runnable {

    public final WebViewActivity$241 owner;

    public WebViewActivity$241$1(final WebViewActivity$241 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.owner.activity;
        WebNestView thumbView = activity.mThumbWeb;
        WebTabAdapter.WebTabItem tabItem = activity.thumbItem;
        // The slots are cleared at once, so a later request starts from empty fields even when
        // this one returns early.
        activity.mThumbWeb = null;
        activity.thumbItem = null;
        if (tabItem != null && thumbView != null && !thumbView.isReleased()) {
            // Secret mode is part of the text passed to MemoryCacheUtils.a, so the same tab gets
            // different keys in the two modes.
            String key = MemoryCacheUtils.a(2, tabItem.mPath + tabItem.mName + PrefSync.secretMode);
            if (!thumbView.isReleased()) {
                Bitmap bitmap = null;
                Canvas canvs = null;

                try {
                    int w = thumbView.getWidth();
                    int h = thumbView.getHeight();
                    if (w == 0 || h == 0) {
                        return;
                    }

                    // For example, a 1080x1920 view gives a 432x768 bitmap, and the canvas below
                    // is scaled by the same 0.4.
                    int bmW = Math.round((float) w * 0.4F);
                    int bmH = Math.round((float) h * 0.4F);
                    // A side of 1 pixel rounds to 0, since 0.4 rounds down, so such views are
                    // skipped.
                    if (bmW == 0 || bmH <= 0) {
                        return;
                    }

                    int sX = thumbView.getScrollX();
                    int sY = thumbView.getScrollY();
                    bitmap = Bitmap.createBitmap(bmW, bmH, Bitmap.Config.RGB_565);
                    canvs = new Canvas(bitmap);
                    // The canvas is first filled with a background colour chosen by dark mode, and
                    // the page is drawn on top of it later.
                    canvs.drawColor(MainApp.isDarkMode ? -16777216 : -1);
                    canvs.scale(0.4F, 0.4F);
                    // The translate comes after the scale, so the offset is in view pixels and the
                    // scrolled-to part of the page lands at the bitmap origin.
                    if (sX != 0 || sY != 0) {
                        canvs.translate((float) (-sX), (float) (-sY));
                    }
                } catch (OutOfMemoryError | Exception e) {
                    return;
                }

                // The results travel in shared fields rather than in the next task's constructor,
                // and WebViewActivity$242 reads and clears them.
                activity.mDrawWeb = thumbView;
                activity.mDrawUid = tabItem.mUid;
                activity.mDrawKey = key;
                activity.mDrawBitmap = bitmap;
                activity.mDrawCanvas = canvs;
                View mainView = activity.mainView;
                if (mainView != null) {
                    mainView.post(new WebViewActivity$242(activity));
                }
            }
        }
    }
}
