/*
 * Puts a dimmed cover over the activity's main view and then queues the page capture. When no
 * cover exists yet, it draws the main view into a bitmap at one-fifth scale, trims the height
 * first to fit the measured available memory, darkens the result and uses it as the cover
 * background. If drawing failed or produced nothing, it uses a plain dark color instead. The cover
 * gets a click listener and fills the main view. After that it posts WebViewActivity$382$1$1$1$1
 * to the main handler, unless the handler is null.
 */
package com.mycompany.app.web;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;

import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.view.MyCoverView;

class WebViewActivity$382$1$1$1 implements Runnable {
    public final WebViewActivity$382$1$1 memoryTask;

    public WebViewActivity$382$1$1$1(WebViewActivity$382$1$1 memoryTask) {
        this.memoryTask = memoryTask;
    }

    @Override
    public final void run() {
        WebViewActivity activity = this.memoryTask.settingListener.viewListener.activity;
        long memory = activity.availMemory;
        // The cover is built only once. If it already exists, this goes straight to posting the
        // capture.
        if(activity.coverView == null) {
            View layout = activity.mainView;
            Bitmap bitmap = null;
            if(layout != null) {
                try {
                    int width = layout.getWidth();
                    int height = layout.getHeight();
                    if(width != 0 && height != 0) {
                        // keep the drawn height within the memory limit
                        if(memory > 0L) {
                            // Example: memory 100,000,000 and width 1080 give 100,000,000 / 34,560
                            // = 2,893, so a 5,000-pixel height becomes 2,893. A memory of zero or
                            // less skips the cap.
                            int maxHeight = (int)(memory / (width * 32L));
                            if(height > maxHeight) {
                                height = maxHeight;
                            }
                        }

                        int scaledWidth = Math.round(width * 0.2f);
                        // At one fifth, 1080 by 2,893 becomes 216 by 579, since 578.6 rounds up. A
                        // side that rounds to 0 leaves the bitmap null.
                        int scaledHeight = Math.round(height * 0.2f);
                        if(scaledWidth != 0 && scaledHeight != 0) {
                            // RGB_565 uses two bytes per pixel and has no alpha.
                            Bitmap scaled = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.RGB_565);
                            Canvas canvas = new Canvas(scaled);
                            canvas.scale(0.2f, 0.2f);
                            layout.draw(canvas);
                            // This darkens the snapshot with the same translucent black that
                            // serves as the fallback background below.
                            canvas.drawColor(0xA1000000);
                            bitmap = scaled;
                        }
                    }
                }
                catch(OutOfMemoryError e) {
                    e.printStackTrace();
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
            }

            // The cover is sized to the screen, not to the main view's measured size.
            activity.coverView = new MyCoverView(activity, MainActivity.screenWidth, MainActivity.screenHeight);
            if(MainUtil.isValidBitmap(bitmap)) {
                activity.coverView.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
            }
            else {
                activity.coverView.setBackgroundColor(0xA1000000);
            }

            activity.coverView.setOnClickListener(new WebViewActivity$379());
            // A width and height of -1 are MATCH_PARENT, so the cover fills the main view.
            activity.mainView.addView(activity.coverView, -1, -1);
        }

        Handler handler = activity.mainHandler;
        if(handler == null) {
            return;
        }

        // Posting puts the capture off to a later turn of the main looper, after the cover has
        // been added.
        handler.post(new WebViewActivity$382$1$1$1$1(this));
    }
}
