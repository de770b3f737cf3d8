/*
 * Runnable that tells the owning activity its tabs were deleted and then shows a deleted toast.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$137$1$1 implements Runnable {
   public final WebViewActivity$137$1 outer;

   public WebViewActivity$137$1$1(WebViewActivity$137$1 outer) {
      this.outer = outer;
   }

   @Override
   public final void run() {
      WebViewActivity activity = this.outer.task.activity;
      // The activity is updated before the toast is shown.
      activity.onTabsDeleted();
      MainUtil.showToast(this.outer.task.activity, R.string.deleted);
   }
}
