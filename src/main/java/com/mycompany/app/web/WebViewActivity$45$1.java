/*
 * Re-checks the splash layout after it is posted to the main handler: the previous and next
 * buttons are hidden when the splash frame is too short for them, and the current pager page is
 * applied again afterwards.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.main.MainApp;

class WebViewActivity$45$1 implements Runnable {
   public final WebViewActivity$45 parent;

   public WebViewActivity$45$1(WebViewActivity$45 parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      WebViewActivity activity = this.parent.activity;
      View frame = activity.mSplashView;
      if (frame != null && activity.mSplashPager != null) {
         // E.g. with inset 40 and iconSize 48, any height below 232 hides both buttons.
         if (frame.getHeight() < activity.pagerInset + MainApp.iconSize * 4) {
            activity.mSplashPrev.setVisibility(View.GONE);
            activity.mSplashNext.setVisibility(View.GONE);
         } else {
            activity.mSplashPrev.setVisibility(View.VISIBLE);
            activity.mSplashNext.setVisibility(View.VISIBLE);
         }

         activity.setSplashPage(activity.mSplashPager.getCurrentItem());
      }
   }
}
