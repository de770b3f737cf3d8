/*
 * Runnable that shows the apps_none string as a toast, using the activity held by its
 * WebViewActivity$386 task at the time run is called.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$386$1 implements Runnable {
   public final WebViewActivity$386 task;

   public WebViewActivity$386$1(WebViewActivity$386 task) {
      this.task = task;
   }

   @Override
   public final void run() {
      WebViewActivity$386 task = this.task;
      int resId = R.string.apps_none;
      WebViewActivity activity = task.activity;
      MainUtil.showToast(activity, resId);
   }
}
