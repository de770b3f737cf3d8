/*
 * Runnable that shows the not_supported string as a toast on the activity held by its
 * WebViewActivity$386 task, which is read when run executes, not at construction.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$386$2 implements Runnable {
   public final WebViewActivity$386 task;

   public WebViewActivity$386$2(WebViewActivity$386 task) {
      this.task = task;
   }

   @Override
   public final void run() {
      WebViewActivity$386 task = this.task;
      int resId = R.string.not_supported;
      WebViewActivity activity = task.activity;
      MainUtil.showToast(activity, resId);
   }
}
