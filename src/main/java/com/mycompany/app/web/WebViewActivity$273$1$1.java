/*
 * This is a step in a chain of posted runnables that share the videoEntering flag. While
 * videoFrame is set, it turns full screen off through setFullScreen and posts
 * WebViewActivity$273$1$1$1 to mainLayout.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$273$1$1 implements Runnable {
   public final WebViewActivity$273$1 parent;

   public WebViewActivity$273$1$1(WebViewActivity$273$1 parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      WebViewActivity activity = parent.owner.activity;
      if (activity.videoFrame == null) {
         activity.videoEntering = false;
      } else {
         WebViewActivity.setFullScreen(activity, false);
         View mainLayout = parent.owner.activity.mainLayout;
         // With no layout to post on, the chain stops and videoEntering keeps its value.
         if (mainLayout != null) {
            mainLayout.post(new WebViewActivity$273$1$1$1(this));
         }
      }
   }
}
