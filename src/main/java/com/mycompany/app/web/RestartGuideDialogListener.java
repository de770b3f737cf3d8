/*
 * Sets up the restart guide dialog once its view is created, then shows it. The guide text is
 * built from four string resources and handed to b.w with MainApp.lineSpacing; the first three are
 * separated by blank lines and the fourth follows a single newline. The icon, text colors and
 * backgrounds switch on MainApp.isDarkMode. The apply text starts disabled. The check frame and
 * the check box each toggle it, and GuideApplyClickListener receives this listener together with
 * the check box.
 */
package com.mycompany.app.web;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.b;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonCheck;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyLineFrame;

class RestartGuideDialogListener implements MyDialogBottom.BotViewListener {
    final WebViewActivity activity;

    public RestartGuideDialogListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewCreated(View view) {
        // Nothing is set up or shown when the activity no longer holds restartGuideDialog.
        if (activity.restartGuideDialog == null) {
            return;
        }
        if (view == null) {
            return;
        }

        FrameLayout iconFrame = view.findViewById(R.id.icon_frame);
        ImageView iconView = view.findViewById(R.id.icon_view);
        TextView nameView = view.findViewById(R.id.name_view);
        TextView guideView = view.findViewById(R.id.guide_1_title);
        View guideText = view.findViewById(R.id.guide_1_text);
        MyLineFrame checkFrame = view.findViewById(R.id.confirm_view);
        MyButtonCheck checkBox = view.findViewById(R.id.confirm_check);
        TextView checkText = view.findViewById(R.id.confirm_text);
        TextView applyText = view.findViewById(R.id.apply_view);

        StringBuilder builder = new StringBuilder();
        builder.append(activity.getString(R.string.restart_guide_1));
        builder.append("\n\n");
        builder.append(activity.getString(R.string.restart_guide_2));
        builder.append("\n\n");
        builder.append(activity.getString(R.string.restart_guide_3));
        builder.append("\n");
        builder.append(activity.getString(R.string.restart_guide_4));

        // Unit 1 is TypedValue.COMPLEX_UNIT_SP, so the guide text is 14sp.
        guideView.setTextSize(1, 14.0f);
        b.w(guideView, MainApp.lineSpacing, 1.0f, builder);
        // The icon frame is shown and the separate guide_1_text view is hidden, so only the
        // combined text in guideView is visible.
        iconFrame.setVisibility(View.VISIBLE);
        guideText.setVisibility(View.GONE);

        if (MainApp.isDarkMode) {
            iconView.setImageResource(R.drawable.outline_wb_incandescent_2_dark_24);
            nameView.setTextColor(-328966);
            guideView.setTextColor(-328966);
            checkText.setTextColor(-328966);
            checkFrame.setBackgroundResource(R.drawable.selector_list_back_dark);
            applyText.setBackgroundResource(R.drawable.selector_list_back_dark);
        } else {
            iconView.setImageResource(R.drawable.outline_wb_incandescent_2_black_24);
            nameView.setTextColor(-16777216);
            guideView.setTextColor(-16777216);
            checkText.setTextColor(-16777216);
            checkFrame.setBackgroundResource(R.drawable.selector_list_back);
            applyText.setBackgroundResource(R.drawable.selector_list_back);
        }
        checkFrame.setVisibility(View.VISIBLE);
        // Two listeners are needed because the frame and the box each take their own clicks; both
        // flip the same box and apply text.
        checkFrame.setOnClickListener(new GuideCheckToggleListener(checkBox, applyText));
        checkBox.setOnClickListener(new GuideCheckClickListener(checkBox, applyText));

        // Apply starts disabled with the disabled color until a check listener enables it.
        applyText.setEnabled(false);
        applyText.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
        applyText.setOnClickListener(new GuideApplyClickListener(this, checkBox));
        activity.restartGuideDialog.show();
    }
}
