/*
 * Dismisses the activity's tab close dialog when run, after a close request reports that nothing
 * was done.
 */
package com.mycompany.app.web;

class WebViewActivity$479$1$1$1 implements Runnable {
   public final WebViewActivity$479$1$1 task;

   public WebViewActivity$479$1$1$1(WebViewActivity$479$1$1 task) {
      this.task = task;
   }

   @Override
   public final void run() {
      this.task.clickListener.listener.activity.dismissTabCloseDialog();
   }
}
