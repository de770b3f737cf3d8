/*
 * Handles a tap on the help button. It first clears the pending notice in the static flag, in
 * stored preferences and on the button. It then opens the line guide bottom sheet on the parent's
 * DialogWebView.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyDialogBottom;

class DialogWebView$49$1 implements View.OnClickListener {
   public final MyButtonImage button;
   public final DialogWebView$49 parent;

   public DialogWebView$49$1(DialogWebView$49 parent, MyButtonImage button) {
      this.parent = parent;
      this.button = button;
   }

   @Override
   public final void onClick(View view) {
      // Clear the help button's notice once it has been opened
      if (PrefRead.mNotiAre2) {
         PrefRead.mNotiAre2 = false;
         // Writes the cleared flag to preferences as well as to the static field.
         PrefSet.setBoolean(8, this.parent.webView.mContext, "mNotiAre2", false);
         if (this.button != null) {
            this.button.setNoti(false);
         }
      }

      DialogWebView dialog = this.parent.webView;
      // Does nothing without an activity or while a line guide is already open, so repeated taps
      // do not stack dialogs.
      if (dialog.mActivity != null && dialog.mLineGuideDialog == null) {
         dialog.dismissLineGuideDialog();
         dialog.mLineGuideDialog = new MyDialogBottom(dialog.mActivity);
         // Filling the layout and handling dismissal are left to the enclosing dialog's listeners.
         dialog.mLineGuideDialog.inflateView(R.layout.dialog_guide_area2, new DialogWebView$51(dialog));
         dialog.mLineGuideDialog.setOnDismissListener(new DialogWebView$52(dialog));
      }
   }
}
