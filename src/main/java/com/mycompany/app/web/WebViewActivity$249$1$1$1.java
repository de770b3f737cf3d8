/*
 * Runnable that clears the activity's mEditFocusing flag, reaching the activity through three
 * parent links, which ends the focusing phase.
 */
package com.mycompany.app.web;

class WebViewActivity$249$1$1$1 implements Runnable {
   public final WebViewActivity$249$1$1 parent;

   public WebViewActivity$249$1$1$1(WebViewActivity$249$1$1 parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      this.parent.parent.parent.activity.mEditFocusing = false;
   }
}
