/*
 * Shows a pending download link: it reads the stored URL and name, clears both fields, opens the
 * dialog from MainUtil.showDownLinkDialog, keeps it as dialogDown and clears downLinkPending.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$374 implements Runnable {
   public final WebViewActivity activity;

   public WebViewActivity$374(WebViewActivity activity) {
      this.activity = activity;
   }

   public void run() {
      String url = this.activity.downLinkUrl;
      String name = this.activity.downLinkName;
      this.activity.downLinkUrl = null;
      this.activity.downLinkName = null;
      this.activity.dialogDown = MainUtil.showDownLinkDialog(this.activity, url, name);
      this.activity.downLinkPending = false;
   }
}
