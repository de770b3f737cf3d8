/*
 * Posted Runnable that reports deleted tabs to the activity and then shows a deleted toast.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$137$1$2$1 implements Runnable {
   public final WebViewActivity$137$1$2 outer;

   public WebViewActivity$137$1$2$1(WebViewActivity$137$1$2 outer) {
      this.outer = outer;
   }

   @Override
   public final void run() {
      // Reaches the task's activity through this callback's outer and that one's outer.
      WebViewActivity activity = this.outer.outer.task.activity;
      activity.onTabsDeleted();
      MainUtil.showToast(this.outer.outer.task.activity, R.string.deleted);
   }
}
