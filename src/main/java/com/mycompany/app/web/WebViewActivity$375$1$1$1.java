/*
 * Lays a dimmed cover over the main view, then posts the start of the scroll capture. The cover's
 * background is a snapshot of the main view shrunk to a fifth of its size, with its height capped
 * by the memory figure measured earlier. When no snapshot can be made, a plain color is used
 * instead.
 */
package com.mycompany.app.web;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.view.MyCoverView;

class WebViewActivity$375$1$1$1 implements Runnable {
    public final WebViewActivity$375$1$1 outer;

    public WebViewActivity$375$1$1$1(WebViewActivity$375$1$1 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        WebViewActivity webViewActivity = this.outer.outer.outer.activity;
        long memory = webViewActivity.scrollMemory;
        // An existing cover is reused, so repeated runs never add a second one.
        if (webViewActivity.coverView == null) {
            View view = webViewActivity.mainView;
            Bitmap bitmap = null;
            if (view != null) {
                try {
                    int width = view.getWidth();
                    int height = view.getHeight();
                    if (!(width == 0 || height == 0)) {
                        // Limit the height so the bitmap fits in the available memory
                        if (memory > 0) {
                            // Caps the rows so width times height times 32 stays within the memory
                            // figure; for example, 64,000,000 bytes at width 1000 gives a limit of
                            // 2000 rows, and a figure of zero or less skips the cap.
                            int limit = (int) (memory / (((long) width) * 32));
                            if (height > limit) {
                                height = limit;
                            }
                        }
                        width = Math.round(((float) width) * 0.2f);
                        height = Math.round(((float) height) * 0.2f);
                        // Rounding can give zero for a very small view, so the size is checked
                        // again before allocating.
                        if (!(width == 0 || height == 0)) {
                            Bitmap cover = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                            Canvas canvas = new Canvas(cover);
                            canvas.scale(0.2f, 0.2f);
                            view.draw(canvas);
                            canvas.drawColor(-1593835520);
                            bitmap = cover;
                        }
                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            webViewActivity.coverView = new MyCoverView(webViewActivity, MainActivity.screenWidth, MainActivity.screenHeight);
            if (MainUtil.isValidBitmap(bitmap)) {
                webViewActivity.coverView.setBackground(new BitmapDrawable(webViewActivity.getResources(), bitmap));
            } else {
                webViewActivity.coverView.setBackgroundColor(-1593835520);
            }
            webViewActivity.coverView.setOnClickListener(new WebViewActivity$379());
            // Both -1 values make the cover match its parent's width and height.
            webViewActivity.mainView.addView(webViewActivity.coverView, -1, -1);
        }
        // Posted rather than called directly, so the capture starts on a later main-thread turn
        // after the cover has been added.
        if (this.outer.outer.outer.activity.mainHandler != null) {
            this.outer.outer.outer.activity.mainHandler.post(new WebViewActivity$375$1$1$1$1(this));
        }
    }
}
