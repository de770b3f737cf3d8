package com.mycompany.app.web;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.b;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonCheck;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyLineFrame;

class WebEmgDialog$32 implements MyDialogBottom.BotViewListener {
   public final WebEmgDialog dialog;

   public WebEmgDialog$32(WebEmgDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onViewCreated(View view) {
      // If confirmDialog was already cleared or no view was supplied, nothing is filled and the
      // dialog is never shown.
      if (this.dialog.confirmDialog != null) {
         if (view != null) {
            TextView titleView = (TextView)view.findViewById(R.id.guide_1_title);
            TextView textView = (TextView)view.findViewById(R.id.guide_1_text);
            TextView importantView = (TextView)view.findViewById(R.id.important_text);
            MyLineFrame confirmView = (MyLineFrame)view.findViewById(R.id.confirm_view);
            MyButtonCheck confirmCheck = (MyButtonCheck)view.findViewById(R.id.confirm_check);
            TextView confirmText = (TextView)view.findViewById(R.id.confirm_text);
            TextView applyView = (TextView)view.findViewById(R.id.apply_view);
            titleView.setText(R.string.right_title);
            // The guide text joins guide_right_1, guide_right_2 and guide_right_3 in that order.
            // The first two are passed through b.v with a space argument.
            StringBuilder builder = new StringBuilder();
            b.v(this.dialog.context, R.string.guide_right_1, builder, " ");
            b.v(this.dialog.context, R.string.guide_right_2, builder, " ");
            textView.setText(builder.append(this.dialog.context.getString(R.string.guide_right_3)).toString());
            importantView.setText(R.string.important_copyright);
            importantView.setVisibility(View.VISIBLE);
            if (MainApp.isDarkMode) {
               titleView.setTextColor(-328966);
               textView.setTextColor(-328966);
               importantView.setTextColor(-328966);
               confirmText.setTextColor(-328966);
               confirmView.setBackgroundResource(R.drawable.selector_normal_dark);
               applyView.setBackgroundResource(R.drawable.selector_normal_dark);
            } else {
               titleView.setTextColor(-16777216);
               textView.setTextColor(-16777216);
               importantView.setTextColor(-16777216);
               confirmText.setTextColor(-16777216);
               confirmView.setBackgroundResource(R.drawable.selector_normal);
               applyView.setBackgroundResource(R.drawable.selector_normal);
            }

            confirmView.setVisibility(View.VISIBLE);
            // Both the frame and the box get toggle handlers, so tapping either one changes the
            // box and the apply view's state.
            confirmView.setOnClickListener(new WebEmgDialog$32$1(confirmCheck, applyView));
            confirmCheck.setOnClickListener(new WebEmgDialog$32$2(confirmCheck, applyView));
            // The apply view starts disabled with the same colours the handlers give it when
            // unticked, so the user must tick the box before applying.
            applyView.setEnabled(false);
            int applyColor;
            if (MainApp.isDarkMode) {
               applyColor = -8355712;
            } else {
               applyColor = -2434342;
            }

            applyView.setTextColor(applyColor);
            applyView.setOnClickListener(new WebEmgDialog$32$3(this, confirmCheck));
            // show() comes last, so the sheet never appears before its text and listeners are in
            // place.
            this.dialog.confirmDialog.show();
         }
      }
   }
}
