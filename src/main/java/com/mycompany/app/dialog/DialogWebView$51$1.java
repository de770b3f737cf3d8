/*
 * Click listener that closes the line guide dialog of the DialogWebView held by its
 * DialogWebView$51 parent.
 */
package com.mycompany.app.dialog;

import android.view.View;

class DialogWebView$51$1 implements View.OnClickListener {
   public final DialogWebView$51 parent;

   public DialogWebView$51$1(DialogWebView$51 parent) {
      this.parent = parent;
   }

   @Override
   public final void onClick(View view) {
      this.parent.dialog.dismissLineGuideDialog();
   }
}
