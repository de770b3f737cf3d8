/*
 * Applies an edit from the area edit dialog: a non-empty rule is saved for the host when the
 * cleaner exists, and its script runs on the page right away.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.dialog.DialogEditArea;
import com.mycompany.app.main.MainUtil;

class WebViewActivity$456 implements DialogEditArea.EditAreaListener {
   public final WebViewActivity activity;

   public WebViewActivity$456(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onApply(String host, String rule, String script) {
      if (!TextUtils.isEmpty(rule)) {
         if (this.activity.webClean != null) {
            this.activity.webClean.addRule(host, rule);
         }

         MainUtil.runJs(this.activity.webView, script, true);
      }
   }
}
