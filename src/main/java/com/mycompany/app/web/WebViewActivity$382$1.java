/*
 * Draws the page into a bitmap and opens DialogCapture with it. In long mode, reached after a
 * scroll capture, it draws the whole web view at half scale and then removes the cover; otherwise
 * it draws the frame's parent at full size, shifted up by the bar offset. Both paths cap the
 * height by captureMemory and leave bitmap null on any error, which ends in an image_fail toast.
 */
package com.mycompany.app.web;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.mycompany.app.dialog.DialogCapture;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$382$1 implements Runnable {
   public final WebViewActivity$382 outer;

   public WebViewActivity$382$1(WebViewActivity$382 outer) {
      this.outer = outer;
   }

   public void run() {
      WebViewActivity activity = this.outer.activity;
      boolean isLong = activity.captureLong;
      long memory = activity.captureMemory;
      // The capture is dropped when the web view is gone, the activity is destroyed or another
      // dialog is showing.
      if (activity.webView == null) {
         return;
      } else if (activity.destroyed) {
         return;
      } else if (activity.isDialogShown()) {
         return;
      } else {
         activity.hideMenus(true);
         // Any earlier capture dialog is closed and replaced rather than stacked.
         if (activity.dialogCapture != null) {
            activity.dialogCapture.dismiss();
            activity.dialogCapture = null;
         }

         Bitmap bitmap = null;
         // Special pages always take the frame path, even when captureLong is set.
         if (isLong && !activity.specialPage) {
            // Long mode expects the cover placed by the scroll-capture chain; without it the cover
            // state is cleaned up and nothing is captured.
            if (activity.coverView == null) {
               activity.removeCover();
               return;
            }

            WebNestView webView = activity.webView;
            if (webView != null) {
               try {
                  int width = webView.getWidth();
                  int height = webView.getHeight();
                  if (width != 0 && height != 0) {
                     if (memory > 0L) {
                        // Same cap as the cover step: memory / (width * 32) rows, so 32,000,000
                        // bytes at width 1000 gives 1000 rows.
                        height = Math.min(height, (int)(memory / (width * 32L)));
                     }

                     // Half scale cuts the pixel count to a quarter: 1080 x 4000 becomes 540 x
                     // 2000.
                     int scaledWidth = Math.round(width * 0.5F);
                     int scaledHeight = Math.round(height * 0.5F);
                     if (scaledWidth != 0 && scaledHeight != 0) {
                        webView.invalidate();
                        Bitmap capture = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(capture);
                        // The background is filled first, so transparent areas of the page come
                        // out black in dark mode and white otherwise.
                        canvas.drawColor(MainApp.isDarkMode ? Color.BLACK : Color.WHITE);
                        canvas.scale(0.5F, 0.5F);
                        webView.draw(canvas);
                        bitmap = capture;
                     }
                  }
               } catch (OutOfMemoryError e) {
                  e.printStackTrace();
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }

            // The cover is removed whether or not the drawing succeeded.
            activity.removeCover();
         } else {
            WebNestFrame frame = activity.webFrame;
            if (frame != null) {
               try {
                  int width = frame.getWidth();
                  int height = frame.getHeight();
                  if (width != 0 && height != 0) {
                     if (memory > 0L) {
                        height = Math.min(height, (int)(memory / (width * 32L)));
                     }

                     // The negated bar offset both shortens the bitmap and shifts the drawing up;
                     // a bar offset of 150 drops the top 150 pixels of the parent, so a
                     // 2000-pixel-high frame yields 1850 rows.
                     float offset = -(float)MainUtil.getBarOffset();
                     int captureWidth = Math.round(width);
                     int captureHeight = Math.round(height + offset);
                     // A bar offset at least as large as the height gives a height of zero or
                     // less, and nothing is drawn.
                     if (captureWidth != 0 && captureHeight > 0) {
                        ViewParent parent = frame.getParent();
                        if (parent != null && parent instanceof ViewGroup) {
                           frame.prepareDraw();
                           ViewGroup group = (ViewGroup)parent;
                           Bitmap capture = Bitmap.createBitmap(captureWidth, captureHeight, Bitmap.Config.ARGB_8888);
                           Canvas canvas = new Canvas(capture);
                           canvas.drawColor(MainApp.isDarkMode ? Color.BLACK : Color.WHITE);
                           if (Float.compare(offset, 0.0F) != 0) {
                              canvas.translate(0.0F, offset);
                           }

                           // Drawing the parent ViewGroup draws all of its children, so the frame
                           // comes out together with any sibling views in that group.
                           group.draw(canvas);
                           bitmap = capture;
                        }
                     }
                  }
               } catch (OutOfMemoryError e) {
                  e.printStackTrace();
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         }

         if (!MainUtil.isValidBitmap(bitmap)) {
            MainUtil.showToast(activity, R.string.image_fail);
         } else {
            // The dialog receives the bitmap, the long flag and the title from getPageTitle; $383
            // handles its dismissal.
            activity.prepareCapture();
            activity.dialogCapture = new DialogCapture(activity, bitmap, isLong, activity.getPageTitle(activity.webView, activity.currentUrl));
            activity.dialogCapture.setOnDismissListener(new WebViewActivity$383(activity));
         }
      }
   }
}
