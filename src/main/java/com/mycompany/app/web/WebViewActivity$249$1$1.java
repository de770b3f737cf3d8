/*
 * Second step of the editAuto focus chain: it shows the soft keyboard for editAuto, then schedules
 * WebViewActivity$249$1$1$1 on it 600 ms later to clear mEditFocusing.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$249$1$1 implements Runnable {
   public final WebViewActivity$249$1 parent;

   public WebViewActivity$249$1$1(WebViewActivity$249$1 parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      WebViewActivity$249 focusTask = this.parent.parent;
      WebViewActivity activity = focusTask.activity;
      // If editAuto is gone, nothing is scheduled, so this chain does not clear mEditFocusing.
      if(activity.editAuto != null) {
         MainUtil.showKeyboard(focusTask.activity.context, activity.editAuto);
         this.parent.parent.activity.editAuto.postDelayed(new WebViewActivity$249$1$1$1(this), 600L);
      }
   }
}
