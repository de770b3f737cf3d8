/*
 * Lays a still cover over the main view before a scroll capture, then posts the step that starts
 * it. The cover's background is a one-fifth scale snapshot of mainView with a fill color drawn
 * over it, or that fill color alone when no snapshot can be made. Whether or not a cover was
 * built, the run ends by posting $377$1$1$1 to mainHandler.
 */
package com.mycompany.app.web;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.view.MyCoverView;

class WebViewActivity$377$1$1 implements Runnable {
   public final WebViewActivity$377$1 outer;

   public WebViewActivity$377$1$1(WebViewActivity$377$1 outer) {
      this.outer = outer;
   }

   public void run() {
      WebViewActivity activity = this.outer.outer.activity;
      long memory = activity.scrollCaptureMemory;
      // An existing cover is kept as is; only the capture step is posted again.
      if (activity.coverView == null) {
         View rootView = activity.mainView;
         Bitmap bitmap = null;
         if (rootView != null) {
            try {
               int width = rootView.getWidth();
               int height = rootView.getHeight();
               if (width != 0 && height != 0) {
                  if (memory > 0L) {
                     // The height is capped so height x width x 32 stays within the measured
                     // memory; for example 64,000,000 bytes at width 1000 allows at most 2000
                     // rows.
                     height = Math.min(height, (int)(memory / (width * 32L)));
                  }

                  // Scaling by 0.2 turns a 1080 x 2000 view into a 216 x 400 bitmap; RGB_565 keeps
                  // it at two bytes per pixel.
                  int scaledWidth = Math.round(width * 0.2F);
                  int scaledHeight = Math.round(height * 0.2F);
                  if (scaledWidth != 0 && scaledHeight != 0) {
                     Bitmap cover = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.RGB_565);
                     Canvas canvas = new Canvas(cover);
                     canvas.scale(0.2F, 0.2F);
                     rootView.draw(canvas);
                     // The fill drawn over the snapshot is the same color used as the fallback
                     // background below, so the cover looks the same with or without a snapshot.
                     canvas.drawColor(-1593835520);
                     bitmap = cover;
                  }
               }
            } catch (OutOfMemoryError e) {
               e.printStackTrace();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         activity.coverView = new MyCoverView(activity, -328966, MainApp.progSize, MainApp.progWidth);
         if (MainUtil.isValidBitmap(bitmap)) {
            activity.coverView.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
         } else {
            activity.coverView.setBackgroundColor(-1593835520);
         }

         // The empty click listener makes the cover clickable, so taps stop on it instead of
         // reaching the views below.
         activity.coverView.setOnClickListener(new WebViewActivity$379());
         activity.mainView.addView(activity.coverView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      }

      Handler handler = this.outer.outer.activity.mainHandler;
      if (handler == null) {
         return;
      }

      // The capture start is posted instead of run here, so it happens in a later message after
      // this one returns.
      handler.post(new WebViewActivity$377$1$1$1(this));
   }
}
