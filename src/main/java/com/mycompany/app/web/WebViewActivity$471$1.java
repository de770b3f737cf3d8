/*
 * Deletes the current selection of a quick-item view when the dialog's apply view is clicked. It
 * first shows progress on the dialog and disables the apply view. It then asks one view to delete,
 * in priority order: quickSubView, else the quickView of quickSchEdit, else the quickView of
 * webView. If no deletion reports success, the activity's quick item dialog is dismissed.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.quick.QuickSchEdit;
import com.mycompany.app.quick.QuickSubView;
import com.mycompany.app.quick.QuickView;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineText;

class WebViewActivity$471$1 implements View.OnClickListener {
   public final WebViewActivity$471 botListener;
   public final MyDialogLinear dialogLayout;
   public final MyLineText applyView;

   public WebViewActivity$471$1(WebViewActivity$471 botListener, MyDialogLinear dialogLayout, MyLineText applyView) {
      this.botListener = botListener;
      this.dialogLayout = dialogLayout;
      this.applyView = applyView;
   }

   @Override
   public final void onClick(View view) {
      this.dialogLayout.showProgress(0, 0, true, false);
      // Keeping the apply view unclickable stops a second click from starting another deletion
      // while this one is in progress.
      this.applyView.setClickable(false);
      boolean handled = false;
      WebViewActivity activity = this.botListener.activity;
      QuickSubView subView = activity.quickSubView;
      if (subView != null) {
         handled = subView.deleteSelected();
      } else {
         // This branch is taken only when there is no sub view. If quickSchEdit exists but has no
         // quickView, webView is not tried.
         QuickSchEdit schEdit = activity.quickSchEdit;
         if (schEdit != null) {
            QuickView quickView = schEdit.quickView;
            if (quickView != null) {
               handled = quickView.deleteSelected();
            }
         } else {
            WebNestView webView = activity.webView;
            if (webView != null) {
               QuickView quickView = webView.quickView;
               if (quickView != null) {
                  handled = quickView.deleteSelected();
               }
            }
         }
      }

      // handled stays false when every reference on the chosen path is null or deleteSelected
      // returns false, and either case closes the dialog.
      if (!handled) {
         this.botListener.activity.dismissQuickItemDialog();
      }
   }
}
