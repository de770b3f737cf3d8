/*
 * Ends a pending tab drag only once. When isDragPending is set, it clears the flag, then refreshes
 * the adapter if the tab is back at its start position or saves the new order otherwise.
 */
package com.mycompany.app.web;

class WebViewActivity$171$1 implements Runnable {
   public final WebViewActivity$171 parentStep;

   public WebViewActivity$171$1(WebViewActivity$171 parentStep) {
      this.parentStep = parentStep;
   }

   @Override
   public final void run() {
      WebViewActivity activity = this.parentStep.activity;
      if (activity.isDragPending) {
         activity.isDragPending = false;
         WebTabBarAdapter tabBarAdapter = activity.tabBarAdapter;
         if (tabBarAdapter != null) {
            // For example, a start of 2 and a current position of 2 only redraw, while a start of
            // 2 and a current position of 4 save the order.
            if (activity.dragStartPos == activity.dragCurPos) {
               tabBarAdapter.refreshView();
            } else {
               tabBarAdapter.saveOrder(true);
            }

         }
      }
   }
}
