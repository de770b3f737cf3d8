/*
 * Runnable that takes the activity's pending pageTitle, cleans it with trimJsResult and then
 * trimText, and passes it to webReadTask when one exists.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

  class WebViewActivity$586$1 implements Runnable {
    public final WebViewActivity$586 task; public WebViewActivity$586$1(WebViewActivity$586 task) { this.task = task; }
            @Override
            public final void run() {
              WebViewActivity webViewActivity = task.activity;
              String title = webViewActivity.pageTitle;
              // The field is cleared before the webView check, so the title is dropped even when
              // the call returns early.
              webViewActivity.pageTitle = null;
              if (webViewActivity.webView == null) { return;
    }
              title = MainUtil.trimText(MainUtil.trimJsResult(title));
              if (task.activity.webReadTask != null) { task.activity.webReadTask.setTitle(title); }
    } }
