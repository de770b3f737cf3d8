/*
 * Click handler that, when no other dialog is open and the content layout exists, clears any
 * current translation view and then sets up a new translation control for the clicked view.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.web.WebTransControl;

class DialogWebView$10 implements View.OnClickListener {
   final DialogWebView dialog;

   DialogWebView$10(DialogWebView dialog) {
      this.dialog = dialog;
   }

   public void onClick(View view) {
      if(!this.dialog.hasOpenDialog() && view != null && this.dialog.contentLayout != null) {
         this.dialog.removeTransView();
         // Runs only if transControl is still null after removeTransView; the clicked view is
         // stored so the task posted to the handler can use it later.
         if(this.dialog.transControl == null) {
            this.dialog.transControl = new WebTransControl(this.dialog.mainActivity);
            this.dialog.transView = view;
            if(this.dialog.handler != null) {
               this.dialog.handler.post(new DialogWebView$41(this.dialog));
            }
         }
      }
   }
}
