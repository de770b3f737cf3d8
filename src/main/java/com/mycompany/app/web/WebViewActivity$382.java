/*
 * Starts a capture: it stores the available memory in captureMemory, then posts the drawing step
 * $382$1 to webCoord, and stops there when webCoord is null.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$382 implements Runnable {
   public final WebViewActivity activity;

   public WebViewActivity$382(WebViewActivity activity) {
      this.activity = activity;
   }

   public void run() {
      this.activity.captureMemory = MainUtil.getAvailMemory(this.activity.context);
      if (this.activity.webCoord != null) {
         this.activity.webCoord.post(new WebViewActivity$382$1(this));
      }
   }
}
