/*
 * When the tab view is ready, reports the tab at the task's index as deleted, then posts a
 * follow-up on the main view.
 */
package com.mycompany.app.web;

class WebViewActivity$137$1$2 implements WebViewActivity.TabViewListener {
   public final WebViewActivity$137$1 outer;

   public WebViewActivity$137$1$2(WebViewActivity$137$1 outer) {
      this.outer = outer;
   }

   @Override
   public final void onTabViewReady() {
      WebViewActivity$137$1 runner = this.outer;
      WebViewActivity activity = runner.task.activity;
      activity.onTabDeleted(runner.task.index);
      // With no main view, neither the follow-up nor its toast happens.
      if (this.outer.task.activity.mainView != null) {
         this.outer.task.activity.mainView.post(new WebViewActivity$137$1$2$1(this));
      }
   }
}
