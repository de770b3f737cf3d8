/*
 * Fills the restart guide's bottom-sheet view once it is created. It builds the guide text from
 * four strings and themes the icon, texts and backgrounds for dark or light mode. It then wires
 * the confirm row, check box and apply text to $658$1, $658$2 and $658$3, and shows guideDialog.
 * The apply text starts disabled, so the user has to check the box before restarting from the
 * guide. Nothing is done when guideDialog is null or no view is given.
 */
package com.mycompany.app.web;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonCheck;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyLineFrame;

class WebViewActivity$658 implements MyDialogBottom.BotViewListener {
    public final WebViewActivity activity;

    public WebViewActivity$658(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public void onViewCreated(View view) {
        if (this.activity.guideDialog != null && view != null) {
            FrameLayout iconFrame = (FrameLayout) view.findViewById(R.id.icon_frame);
            ImageView iconView = (ImageView) view.findViewById(R.id.icon_view);
            TextView nameView = (TextView) view.findViewById(R.id.name_view);
            TextView guideTitle = (TextView) view.findViewById(R.id.guide_1_title);
            TextView guideText = (TextView) view.findViewById(R.id.guide_1_text);
            MyLineFrame confirmFrame = (MyLineFrame) view.findViewById(R.id.confirm_view);
            MyButtonCheck checkBox = (MyButtonCheck) view.findViewById(R.id.confirm_check);
            TextView confirmView = (TextView) view.findViewById(R.id.confirm_text);
            TextView applyView = (TextView) view.findViewById(R.id.apply_view);
            // Parts 1 to 3 are joined by blank lines, and part 4 follows part 3 after a single
            // line break.
            StringBuilder sb = new StringBuilder();
            sb.append(this.activity.getString(R.string.restart_guide_1));
            sb.append("\n\n");
            sb.append(this.activity.getString(R.string.restart_guide_2));
            sb.append("\n\n");
            sb.append(this.activity.getString(R.string.restart_guide_3));
            sb.append("\n");
            sb.append(this.activity.getString(R.string.restart_guide_4));
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the title size is 14 dp.
            guideTitle.setTextSize(1, 14.0f);
            LayoutSteps.setSpacedText(guideTitle, MainApp.lineSpacing, 1.0f, sb);
            // Visibility 0 is View.VISIBLE and 8 is View.GONE. The icon frame shows and
            // guide_1_text is hidden, since all the text goes into guideTitle.
            iconFrame.setVisibility(0);
            guideText.setVisibility(8);
            // The two modes differ only in the icon drawable, the color of the three texts, and
            // the selector used behind the confirm row and the apply text.
            if (MainApp.isDarkMode) {
                iconView.setImageResource(R.drawable.outline_wb_incandescent_2_dark_24);
                nameView.setTextColor(-328966);
                guideTitle.setTextColor(-328966);
                confirmView.setTextColor(-328966);
                confirmFrame.setBackgroundResource(R.drawable.selector_list_back_dark);
                applyView.setBackgroundResource(R.drawable.selector_list_back_dark);
            } else {
                iconView.setImageResource(R.drawable.outline_wb_incandescent_2_black_24);
                nameView.setTextColor(-16777216);
                guideTitle.setTextColor(-16777216);
                confirmView.setTextColor(-16777216);
                confirmFrame.setBackgroundResource(R.drawable.selector_list_back);
                applyView.setBackgroundResource(R.drawable.selector_list_back);
            }
            confirmFrame.setVisibility(0);
            // The row and the check box get separate listeners that perform the same toggle, so
            // tapping either one has the same effect.
            confirmFrame.setOnClickListener(new WebViewActivity$658$1(checkBox, applyView));
            checkBox.setOnClickListener(new WebViewActivity$658$2(checkBox, applyView));
            // Apply starts disabled, using the same dimmed colors that $658$1 and $658$2 use for
            // the unchecked state.
            applyView.setEnabled(false);
            applyView.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
            applyView.setOnClickListener(new WebViewActivity$658$3(this, checkBox));
            // The dialog is shown only after every view has been themed and wired.
            this.activity.guideDialog.show();
        }
    }
}
