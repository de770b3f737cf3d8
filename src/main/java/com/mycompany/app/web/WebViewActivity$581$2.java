/*
 * Runnable that carries a read-view width, height and color captured at construction. When run, it
 * copies each value into the activity only if it differs from the stored one, then reapplies the
 * size or the color.
 */
package com.mycompany.app.web;

class WebViewActivity$581$2 implements Runnable {
   public final WebViewActivity$581 parent;
   public final int width;
   public final int height;
   public final int color;

   public WebViewActivity$581$2(WebViewActivity$581 parent, int width, int height, int color) {
      this.parent = parent;
      this.width = width;
      this.height = height;
      this.color = color;
   }

   @Override
   public final void run() {
      WebViewActivity activity = this.parent.activity;
      int oldWidth = activity.mReadWidth;
      int height = this.height;
      int width = this.width;
      // A change in either dimension leads to one applyReadSize call, using the current view width
      // and bar size.
      if(oldWidth != width || activity.mReadHeight != height) {
         activity.mReadWidth = width;
         activity.mReadHeight = height;
         activity.applyReadSize(activity.getViewWidth(), this.parent.activity.getBarSize());
      }

      activity = this.parent.activity;
      // Color is compared separately, so a size-only change skips applyReadColor.
      if(activity.readColor != this.color) {
         activity.readColor = this.color;
         activity.applyReadColor();
      }

   }
}
