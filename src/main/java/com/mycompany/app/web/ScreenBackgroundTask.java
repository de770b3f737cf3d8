/*
 * Sets the activity's screen background. When a color is set, it paints the window background,
 * records the outcome in backState and appliedColor, and schedules WindowBackgroundResetTask 100
 * ms later. Otherwise it makes the web view transparent and shows a stored background bitmap, or
 * runs ScreenshotFallbackTask when no valid bitmap exists.
 */
package com.mycompany.app.web;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.mycompany.app.main.MainUtil;

class ScreenBackgroundTask implements Runnable
{
    public final WebViewActivity activity;

    public ScreenBackgroundTask(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // 1234 marks that no background color is set
        if (this.activity.backColor != 1234)
        {
            try
            {
                this.activity.getWindow().setBackgroundDrawable(new ColorDrawable(this.activity.backColor));
                this.activity.backState = 3;
                this.activity.appliedColor = this.activity.backColor;
            }
            catch (Exception e)
            {
                // On failure, backState 0 and appliedColor 1234 record that no color was applied;
                // the reset task is still scheduled.
                this.activity.backState = 0;
                this.activity.appliedColor = 1234;
            }
            if (this.activity.handler != null)
                this.activity.handler.postDelayed(new WindowBackgroundResetTask(this.activity), 100L);
        }
        else
        {
            if (this.activity.webView != null)
                this.activity.webView.setBackgroundColor(Color.TRANSPARENT);
            boolean isLight = this.activity.isNightMode();
            Bitmap bitmap = MainUtil.getBackBitmap(this.activity.appContext, isLight);
            // The same flag that picked the bitmap is passed to setBackBitmap.
            if (MainUtil.isValidBitmap(bitmap))
                this.activity.setBackBitmap(bitmap, isLight);
            else
                this.activity.runAfter(new ScreenshotFallbackTask(this.activity));
        }
    }
}
