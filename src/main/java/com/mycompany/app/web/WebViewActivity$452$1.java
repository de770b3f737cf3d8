/*
 * Handles a page script result on the main thread: it takes the stored result, then shows a toast
 * when nothing usable came back or opens a new edit dialog for the selected area text.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.dialog.DialogEditArea;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$452$1 implements Runnable {
   public final WebViewActivity$452 parent;

   public WebViewActivity$452$1(WebViewActivity$452 parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      WebViewActivity activity = this.parent.activity;
      String result = activity.areaResult;
      // Cleared at once so each result is handled only one time.
      activity.areaResult = null;
      if (!activity.activityClosed && !activity.isDialogShown()) {
         String text;
         // Empty or blank text, and the literal JavaScript strings "null" and "undefined", all
         // count as no text.
         if (TextUtils.isEmpty(result) || TextUtils.isEmpty(text = MainUtil.trimText(MainUtil.parseJsString(result))) || "null".equals(text) || "undefined".equals(text)) {
            text = null;
         }

         if (TextUtils.isEmpty(text)) {
            MainUtil.showToast(activity, R.string.backup_target);
         } else {
            // Only one edit dialog is kept, so an open one is dismissed first.
            if (activity.dialogEditArea != null) {
               activity.dialogEditArea.dismiss();
               activity.dialogEditArea = null;
            }

            boolean locked;
            // The dialog opens locked only in area mode 3 with areaLocked set.
            if (activity.areaMode == 3 && activity.areaLocked) {
               locked = true;
            } else {
               locked = false;
            }

            activity.dialogEditArea = new DialogEditArea(activity, activity.pageUrl, activity.pageHost, text, locked, new WebViewActivity$456(activity));
            activity.dialogEditArea.setOnDismissListener(new WebViewActivity$457(activity));
         }
      }
   }
}
