/*
 * Starts a three-step chain: initSystemBars here, setSystemBars in WebViewActivity$165$1, then the
 * tab-state clear in WebViewActivity$165$1$1. Posting each step to mainView defers it to a later
 * pass of the queue.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$165 implements Runnable {
   public final WebViewActivity activity;

   public WebViewActivity$165(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      MainUtil.initSystemBars(this.activity.getWindow(), this.activity.getStatusHeight(), this.activity.getNavHeight(), this.activity.darkStatus, this.activity.darkNav);
      View contentView = this.activity.mainView;
      if (contentView != null) {
         contentView.post(new WebViewActivity$165$1(this));
      }

   }
}
