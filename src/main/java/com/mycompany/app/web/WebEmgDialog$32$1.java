/*
 * Click handler for the frame around the confirm checkbox. It flips the box and enables or
 * disables the label it controls to match.
 */
package com.mycompany.app.web;

import android.view.View;
import android.widget.TextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.view.MyButtonCheck;

class WebEmgDialog$32$1 implements View.OnClickListener {
   public final MyButtonCheck checkBox;
   public final TextView label;

   public WebEmgDialog$32$1(MyButtonCheck checkBox, TextView label) {
      this.checkBox = checkBox;
      this.label = label;
   }

   @Override
   public void onClick(View view) {
      // The label's enabled state always follows the new checked state, so the apply view can only
      // be clicked while the box is ticked. The unticked colour pair is the same one the apply
      // view starts with.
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
