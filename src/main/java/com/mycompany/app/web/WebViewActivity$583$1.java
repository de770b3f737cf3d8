/*
 * Runnable that takes the activity's pending mReadHtml and clears that field at once. It then
 * parses the value as a JS string, trims it and passes it to the current WebReadTask.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$583$1 implements Runnable {
   public final WebViewActivity$583 parent;

   public WebViewActivity$583$1(WebViewActivity$583 parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      WebViewActivity activity = this.parent.activity;
      String html = activity.mReadHtml;
      // The field is cleared even when webView is null, so a later run does not pick up the same
      // HTML again.
      activity.mReadHtml = null;
      if(activity.webView == null) {
         return;
      } else {
         html = MainUtil.trimText(MainUtil.parseJsString(html));
         activity = this.parent.activity;
         WebReadTask task = activity.mReadTask;
         // With no read task, the parsed text is dropped.
         if(task != null) {
            task.setSource(html);
         }

      }
   }
}
