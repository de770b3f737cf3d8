/*
 * Handles the file name given in the print-page dialog. An empty name only shows a toast asking
 * for input. Any other name closes the dialog and then prints the activity's web view under that
 * name.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.dialog.DialogPrintPage;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$384 implements DialogPrintPage.PathChangeListener {
   public final WebViewActivity activity;

   public WebViewActivity$384(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onPathChanged(String name) {
      // TextUtils.isEmpty is true for both null and "", so either one keeps the dialog open.
      if (TextUtils.isEmpty(name)) {
         WebViewActivity activity = this.activity;
         int resId = R.string.input_name;
         MainUtil.showToast(activity, resId);
      } else {
         this.activity.dismissPrintDialog();
         WebViewActivity activity = this.activity;
         WebViewActivity.printWebPage(activity, activity.webView, name);
      }
   }
}
