/*
 * Fills in the guide dialog's layout once the view has been created, and then shows the dialog. It
 * sets the subtitle guide text, the icon, and the text and background colours for dark or light
 * mode. The confirm row and the checkbox are both wired to VideoActivity$52$2, so toggling either
 * one enables or disables the apply button. Apply gets a VideoActivity$52$3 handler that saves the
 * choice and dismisses the dialog.
 */
package com.mycompany.app.video;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonCheck;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyLineFrame;

class VideoActivity$52 implements MyDialogBottom.BotViewListener {
    public final VideoActivity activity;

    public VideoActivity$52(VideoActivity videoActivity) {
        activity = videoActivity;
    }

    @Override
    public final void onViewCreated(View view) {
        // Returns early if the activity's dialog reference was cleared before the view arrived,
        // because show() is called on that reference at the end.
        if (activity.guideDialog == null) {
            return;
        }
        if (view == null) {
            return;
        }
        FrameLayout iconFrame = (FrameLayout) view.findViewById(R.id.icon_frame);
        ImageView iconView = (ImageView) view.findViewById(R.id.icon_view);
        TextView nameText = (TextView) view.findViewById(R.id.name_view);
        TextView guide1Title = (TextView) view.findViewById(R.id.guide_1_title);
        TextView guide1Text = (TextView) view.findViewById(R.id.guide_1_text);
        MyLineFrame confirmFrame = (MyLineFrame) view.findViewById(R.id.confirm_view);
        MyButtonCheck confirmCheck = (MyButtonCheck) view.findViewById(R.id.confirm_check);
        TextView confirmText = (TextView) view.findViewById(R.id.confirm_text);
        TextView applyText = (TextView) view.findViewById(R.id.apply_view);
        guide1Title.setText(R.string.subtitle);
        guide1Text.setText(R.string.sub_guide);
        // Icon
        iconFrame.setVisibility(View.VISIBLE);
        if (MainApp.isDarkMode) {
            iconView.setImageResource(R.drawable.outline_wb_incandescent_2_dark_24);
        } else {
            iconView.setImageResource(R.drawable.outline_wb_incandescent_2_black_24);
        }
        if (MainApp.isDarkMode) {
            // Text Color
            nameText.setTextColor(0xfffafafa);
            guide1Title.setTextColor(0xfffafafa);
            guide1Text.setTextColor(0xfffafafa);
            confirmText.setTextColor(0xfffafafa);
            // Back Color
            confirmFrame.setBackgroundResource(R.drawable.selector_list_back_dark);
            applyText.setBackgroundResource(R.drawable.selector_normal_dark);
        } else {
            // Text Color
            nameText.setTextColor(Color.BLACK);
            guide1Title.setTextColor(Color.BLACK);
            guide1Text.setTextColor(Color.BLACK);
            confirmText.setTextColor(Color.BLACK);
            // Back Color
            confirmFrame.setBackgroundResource(R.drawable.selector_list_back);
            applyText.setBackgroundResource(R.drawable.selector_normal);
        }
        confirmFrame.setVisibility(View.VISIBLE);
        // The row and the checkbox each get their own listener over the same pair of views, so
        // tapping either one flips the same check and the same apply state.
        confirmFrame.setOnClickListener(new VideoActivity$52$2(confirmCheck, applyText));
        confirmCheck.setOnClickListener(new VideoActivity$52$2(confirmCheck, applyText));
        // Apply
        applyText.setEnabled(false);
        applyText.setTextColor(MainApp.isDarkMode ? 0xff808080 : 0xffdadada);
        applyText.setOnClickListener(new VideoActivity$52$3(this, confirmCheck));
        // Show
        activity.guideDialog.show();
    }
}
