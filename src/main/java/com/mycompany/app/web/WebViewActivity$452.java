/*
 * Receives the value returned by a page script evaluation, stores it on the activity and posts its
 * handling to the main view; results are dropped once area mode is closed.
 */
package com.mycompany.app.web;

import android.webkit.ValueCallback;

class WebViewActivity$452 implements ValueCallback<String> {
   public final WebViewActivity activity;

   public WebViewActivity$452(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onReceiveValue(String value) {
      if (this.activity.areaView != null) {
         this.activity.areaResult = value;
         if (this.activity.mainView != null) {
            this.activity.mainView.post(new WebViewActivity$452$1(this));
         }
      }
   }
}
