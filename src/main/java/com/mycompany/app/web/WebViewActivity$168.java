/*
 * Reapplies the theme, passing the PrefWeb full-status and full-navigation flags as the dark
 * status and dark navigation arguments.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefWeb;

class WebViewActivity$168 implements Runnable {
   public final WebViewActivity activity;

   public WebViewActivity$168(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      boolean darkStatus = PrefWeb.fullStatus;
      boolean darkNav = PrefWeb.fullNavi;
      this.activity.applyTheme(darkStatus, darkNav);
   }
}
