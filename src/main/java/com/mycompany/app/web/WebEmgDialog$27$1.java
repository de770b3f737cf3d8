/*
 * Runnable queued by the WebEmgDialog$27 progress event that reruns the dialog's load count check.
 */
package com.mycompany.app.web;

class WebEmgDialog$27$1 implements Runnable {
   public final WebEmgDialog$27 listener;

   public WebEmgDialog$27$1(WebEmgDialog$27 listener) {
      this.listener = listener;
   }

   @Override
   public void run() {
      WebEmgDialog.checkLoadCount(this.listener.dialog);
   }
}
