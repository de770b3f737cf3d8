/*
 * Completion listener for the scroll capture: when MyWebCoord reports it done, it calls
 * WebViewActivity.onScrollCaptured on the activity held by the outer runnables.
 */
package com.mycompany.app.web;

import com.mycompany.app.view.MyWebCoord;

class WebViewActivity$377$1$1$1$1 implements MyWebCoord.MyCaptureListener {
   public final WebViewActivity$377$1$1$1 outer;

   public WebViewActivity$377$1$1$1$1(WebViewActivity$377$1$1$1 outer) {
      this.outer = outer;
   }

   public void onCaptured() {
      WebViewActivity.onScrollCaptured(this.outer.outer.outer.outer.activity);
   }
}
