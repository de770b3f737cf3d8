/*
 * Click listener that closes the guide dialog through its DialogWebView$49 parent's dialog
 * reference.
 */
package com.mycompany.app.dialog;

import android.view.View;

class DialogWebView$49$2 implements View.OnClickListener {
   public final DialogWebView$49 parent;

   public DialogWebView$49$2(DialogWebView$49 parent) {
      this.parent = parent;
   }

   @Override
   public final void onClick(View view) {
      this.parent.dialog.dismissGuideDialog();
   }
}
