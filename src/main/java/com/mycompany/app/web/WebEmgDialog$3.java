/*
 * Click handler that opens the image-type dialog, but does nothing when the activity is gone or
 * hasOpenDialog reports another dialog.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.dialog.DialogImageType;

class WebEmgDialog$3 implements View.OnClickListener {
   public final WebEmgDialog dialog;

   public WebEmgDialog$3(WebEmgDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      if (this.dialog.activity != null) {
         if (!this.dialog.isDialogShowing())
         {
            // Any leftover instance is dismissed first, so only one image-type dialog is ever
            // referenced.
            if (this.dialog.imageTypeDialog != null)
            {
               this.dialog.imageTypeDialog.dismiss();
               this.dialog.imageTypeDialog = null;
            }
            this.dialog.imageTypeDialog = new DialogImageType(this.dialog.activity, this.dialog.countItem, new WebEmgDialog$34(this.dialog));
            // The dismiss listener nulls the field again, and the change listener reapplies the
            // filter to imageUrls.
            this.dialog.imageTypeDialog.setOnDismissListener(new WebEmgDialog$35(this.dialog));
         }
      }
   }
}
