/*
 * Reacts to a size change of an image view by deferring the splash layout check to the main
 * handler, and posts nothing once the handler is gone.
 */
package com.mycompany.app.web;

import android.os.Handler;
import android.view.View;

import com.mycompany.app.image.ImageSizeListener;

class WebViewActivity$45 implements ImageSizeListener {
   public final WebViewActivity activity;

   public WebViewActivity$45(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onSizeChanged(View view, int width, int height) {
      Handler handler = this.activity.mainHandler;
      if (handler != null) {
         handler.post(new WebViewActivity$45$1(this));
      }
   }
}
