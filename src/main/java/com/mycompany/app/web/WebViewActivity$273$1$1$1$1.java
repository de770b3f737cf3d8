/*
 * A queued step of leaving full view: restores the screen from the saved screen and full values
 * via MainUtil, then queues the web-settings step.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$273$1$1$1$1 implements Runnable {
   public final WebViewActivity$273$1$1$1 parent;

   public WebViewActivity$273$1$1$1$1(WebViewActivity$273$1$1$1 parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      WebViewActivity activity = this.parent.parent.parent.owner.activity;
      // Full view set again meanwhile: reset the exiting flag and stop.
      if (activity.fullView != null) {
         activity.fullExiting = false;
      } else {
         MainUtil.restoreScreen(activity.savedScreen, activity, activity.savedFull);
         View view = this.parent.parent.parent.owner.activity.mainView;
         if (view != null) {
            view.post(new WebViewActivity$273$1$1$1$1$1(this));
         }
      }
   }
}
