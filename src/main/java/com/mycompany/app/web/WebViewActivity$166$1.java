/*
 * Turns off the PrefMain full-screen status and navigation settings whose PrefWeb counterparts are
 * set, then resets the system bars. Unless a settings dialog is open, it then posts
 * WebViewActivity$168 to the main handler to reapply the theme.
 */
package com.mycompany.app.web;

import android.os.Handler;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefMain;
import com.mycompany.app.pref.PrefWeb;

class WebViewActivity$166$1 implements Runnable {
   public final WebViewActivity$166 parentStep;

   public WebViewActivity$166$1(WebViewActivity$166 parentStep) {
      this.parentStep = parentStep;
   }

   @Override
   public final void run() {
      WebViewActivity activity = this.parentStep.activity;
      if (PrefWeb.fullStatus) {
         PrefMain.statusFull = false;
      }

      if (PrefWeb.fullNavi) {
         PrefMain.naviFull = false;
         // naviMode is reset together with naviFull, and only when PrefWeb.fullNavi is set.
         PrefMain.naviMode = 0;
      }

      MainUtil.resetSystemBars(activity.isDark, activity.getWindow(), activity.getStatusHeight());
      if (activity.settingsDialog == null) {
         Handler handler = activity.mainHandler;
         if (handler != null) {
            handler.post(new WebViewActivity$168(activity));
         }
      }
   }
}
