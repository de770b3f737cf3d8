/*
 * Final step of the previous-page switch begun in WebViewActivity$157$1. Once the tab view is
 * ready, it takes and clears the pending listener and frame, destroys the frame, sets the tab mode
 * and then notifies the listener.
 */
package com.mycompany.app.web;

class WebViewActivity$159 implements WebViewActivity.TabViewListener {
   public final WebViewActivity activity;

   public WebViewActivity$159(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onTabViewReady() {
      WebViewActivity.PrevPageListener listener = this.activity.pendingPrevListener;
      WebNestFrame frame = this.activity.pendingPrevFrame;
      // The fields are cleared before use, so a repeated callback finds nothing to destroy or
      // replay.
      this.activity.pendingPrevListener = null;
      this.activity.pendingPrevFrame = null;
      if (frame != null) {
         this.activity.destroyFrame(frame);
      }

      this.activity.setTabMode(1, true);
      if (listener != null) {
         listener.onPrevPage();
      }

   }
}
