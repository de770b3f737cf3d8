/*
 * First step of a scroll capture: it stores the available memory in scrollCaptureMemory and then
 * posts the cover-building step $377$1$1 to mainHandler.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$377$1 implements Runnable {
   public final WebViewActivity$377 outer;

   public WebViewActivity$377$1(WebViewActivity$377 outer) {
      this.outer = outer;
   }

   public void run() {
      this.outer.activity.scrollCaptureMemory = MainUtil.getAvailMemory(this.outer.activity.context);
      if (this.outer.activity.mainHandler != null) {
         this.outer.activity.mainHandler.post(new WebViewActivity$377$1$1(this));
      }
   }
}
