/*
 * Applies the activity's background. It uses a plain color when backColor holds one, and otherwise
 * a stored background image. The color path records the outcome in backState and backColorSet and
 * schedules $68 100 ms later. The image path clears the web view's background and uses the bitmap
 * directly if it is valid; if not, it loads the image through runTask with $67.
 */
package com.mycompany.app.web;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$66 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$66(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public void run() {
        int color = this.activity.backColor;
        // 1234 marks that no plain color is set, so an image is used instead
        if (color != 1234) {
            try {
                this.activity.getWindow().setBackgroundDrawable(new ColorDrawable(color));
                // backState 3 and backColorSet record the applied color. On an exception they are
                // reset to 0 and 1234, so the state again shows no color set.
                this.activity.backState = 3;
                this.activity.backColorSet = color;
            } catch (Exception e) {
                e.printStackTrace();
                this.activity.backState = 0;
                this.activity.backColorSet = 1234;
            }
            Handler handler = this.activity.mainHandler;
            if (handler != null) {
                handler.postDelayed(new WebViewActivity$68(this.activity), 100);
            }
            return;
        }
        View view = this.activity.webView;
        if (view != null) {
            // Color 0 is fully transparent, so what lies behind the web view can show through it.
            view.setBackgroundColor(0);
        }
        boolean landscape = this.activity.isLandscape();
        // The bitmap depends on orientation. When the one returned here is not valid, $67 fetches
        // it again and applies it later.
        Bitmap bitmap = MainUtil.getBackBitmap(this.activity.context, landscape);
        if (MainUtil.isValidBitmap(bitmap)) {
            this.activity.setBackImage(bitmap, landscape);
        } else {
            this.activity.runTask(new WebViewActivity$67(this.activity));
        }
    }
}
