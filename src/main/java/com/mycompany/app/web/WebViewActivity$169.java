/*
 * Syncs the toolbar state unless both darkStatus and darkNav are set with no settings dialog open.
 * An open dialog always forces the sync.
 */
package com.mycompany.app.web;

class WebViewActivity$169 implements Runnable {
   public final WebViewActivity activity;

   public WebViewActivity$169(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      WebViewActivity activity = this.activity;
      if (activity.darkStatus && activity.darkNav && activity.settingsDialog == null) {
         return;
      }
      WebViewActivity.syncToolbarState(activity);
   }
}
