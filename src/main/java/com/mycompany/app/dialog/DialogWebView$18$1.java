/*
 * Runnable that calls releaseViews on the dialog held by its enclosing task.
 */
package com.mycompany.app.dialog;

class DialogWebView$18$1 implements Runnable {
   final DialogWebView$18 releaseTask;

   DialogWebView$18$1(DialogWebView$18 releaseTask) {
      this.releaseTask = releaseTask;
   }

   public void run() {
      this.releaseTask.dialog.releaseViews();
   }
}
