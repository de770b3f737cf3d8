package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.view.MyButtonCheck;

class WebEmgDialog$32$3 implements View.OnClickListener {
   public final WebEmgDialog$32 parent;
   public final MyButtonCheck checkBox;

   public WebEmgDialog$32$3(WebEmgDialog$32 parent, MyButtonCheck checkBox) {
      this.parent = parent;
      this.checkBox = checkBox;
   }

   @Override
   public void onClick(View view) {
      if (this.checkBox.checked) {
         // The static PrefAlbum flag and the "mGuideDown" preference are both set to false so they
         // stay in step.
         PrefAlbum.mGuideDown = false;
         PrefSet.setBoolean(0, this.parent.dialog.context, "mGuideDown", false);
      }

      this.parent.dialog.dismissConfirm();
   }
}
