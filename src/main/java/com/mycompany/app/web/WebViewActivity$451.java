/*
 * Delayed follow-up to a touch release that injects the area script only if area mode is still
 * open and no new press has arrived.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$451 implements Runnable {
   public final WebViewActivity activity;

   public WebViewActivity$451(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      WebViewActivity activity = this.activity;
      // The script is fetched once and then cached in areaScript.
      if (activity.areaView != null && !activity.areaTouched && (!TextUtils.isEmpty(activity.areaScript) || !TextUtils.isEmpty(activity.areaScript = MainUtil.getAreaTouchScript()))) {
         MainUtil.runJs(activity.webView, activity.areaScript, true);
      }
   }
}
