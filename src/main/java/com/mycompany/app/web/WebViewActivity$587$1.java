/*
 * Runnable that applies PrefPdf's hideStatus and hideNavi flags to the activity window through
 * MainUtil.setSystemUi.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefPdf;

  class WebViewActivity$587$1 implements Runnable {
    public final WebViewActivity$587 task; public WebViewActivity$587$1(WebViewActivity$587 task) { this.task = task; }
            @Override
            public final void run() {
              WebViewActivity webViewActivity = task.webViewActivity;
              // When mainHandler is null, the call returns without changing the window.
              if (webViewActivity.mainHandler == null) {
                return;
              }
              MainUtil.setSystemUi(webViewActivity.getWindow(), PrefPdf.hideStatus, PrefPdf.hideNavi);
    }
  }
