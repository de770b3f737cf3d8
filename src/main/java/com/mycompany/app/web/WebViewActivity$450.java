/*
 * Touch listener for area mode: a press marks the area as touched and sets a flag on the page's
 * window object, and a release clears the mark and schedules the area script for 200 ms later.
 */
package com.mycompany.app.web;

import android.view.MotionEvent;
import android.view.View;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$450 implements View.OnTouchListener {
   public final WebViewActivity activity;

   public WebViewActivity$450(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      switch(event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
         if (this.activity.areaView != null) {
            this.activity.areaTouched = true;
            MainUtil.runJs(this.activity.webView, "window.sbtouch=true;", true);
         }
         break;
      case MotionEvent.ACTION_UP:
         if (this.activity.areaView != null) {
            this.activity.areaTouched = false;
            if (this.activity.mainView != null) {
               this.activity.mainView.postDelayed(new WebViewActivity$451(this.activity), 200L);
            }
         }
      }

      // Returning false leaves the event to the view's own handling.
      return false;
   }
}
