/*
 * Same toggle as the frame handler, attached to the checkbox itself, so a click on either one
 * flips the box and the label together.
 */
package com.mycompany.app.web;

import android.view.View;
import android.widget.TextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.view.MyButtonCheck;

class WebEmgDialog$32$2 implements View.OnClickListener {
   public final MyButtonCheck checkBox;
   public final TextView label;

   public WebEmgDialog$32$2(MyButtonCheck checkBox, TextView label) {
      this.checkBox = checkBox;
      this.label = label;
   }

   @Override
   public void onClick(View view) {
      // Unticking disables the label and gives it its starting colours. Ticking enables it with
      // the other dark or light colour.
      if (this.checkBox.checked) {
         this.checkBox.setCheck(false, true);
         this.label.setEnabled(false);
         int color;
         if (MainApp.isDarkMode) {
            color = -8355712;
         } else {
            color = -2434342;
         }

         this.label.setTextColor(color);
      } else {
         this.checkBox.setCheck(true, true);
         this.label.setEnabled(true);
         int color;
         if (MainApp.isDarkMode) {
            color = -328966;
         } else {
            color = -14784824;
         }

         this.label.setTextColor(color);
      }
   }
}
