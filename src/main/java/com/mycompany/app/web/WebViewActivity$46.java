/*
 * Click handler for the splash previous button: it moves the pager back one page, and does nothing
 * on the first page or without a pager.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$46 implements View.OnClickListener {
   public final WebViewActivity activity;

   public WebViewActivity$46(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      if (this.activity.mSplashPager != null) {
         int current = this.activity.mSplashPager.getCurrentItem();
         if (current > 0) {
            this.activity.mSplashPager.setCurrentItem(current - 1);
         }
      }
   }
}
