/*
 * Fills the bottom dialog's layout with the storage guide once its view is created, then shows the
 * dialog. Texts and visibility are set the same way in both themes. Only the icon, text colours
 * and button backgrounds depend on MainApp.isDarkMode. The apply button closes the dialog through
 * WebStorageGuideDismissClick. The setting button closes it and opens the download settings
 * through WebStorageGuideSettingClick. show() is called last, so the dialog appears fully filled
 * in.
 */
package com.mycompany.app.web;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyLineText;

class WebStorageGuideDialog implements MyDialogBottom.BotViewListener
{
    public final WebViewActivity activity;

    public WebStorageGuideDialog(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewCreated(View view) {
        // The dialog may have been closed and cleared before its view was built, and then there is
        // nothing to show.
        if (this.activity.storageDialog == null) {
            return;
        }

        if (view == null) {
            return;
        }

        // Every one of these ids must exist in the inflated layout. findViewById returns null for
        // a missing id, and the calls below would then throw.
        FrameLayout iconFrame = view.findViewById(R.id.icon_frame);
        ImageView iconView = view.findViewById(R.id.icon_view);
        TextView nameView = view.findViewById(R.id.name_view);
        TextView guide1Title = view.findViewById(R.id.guide_1_title);
        TextView guide1Text = view.findViewById(R.id.guide_1_text);
        TextView guide2Text = view.findViewById(R.id.guide_2_text);
        TextView guide3Text = view.findViewById(R.id.guide_3_text);
        TextView guide4Text = view.findViewById(R.id.guide_4_text);
        TextView applyView = view.findViewById(R.id.apply_view);
        MyLineText settingView = view.findViewById(R.id.setting_view);
        guide1Title.setText(R.string.storage);
        guide1Text.setText(R.string.storage_guide_1);
        guide2Text.setText(R.string.storage_guide_2);
        guide3Text.setText(R.string.storage_guide_3);
        guide4Text.setText(R.string.storage_guide_4);
        iconFrame.setVisibility(View.VISIBLE);
        guide2Text.setVisibility(View.VISIBLE);
        guide3Text.setVisibility(View.VISIBLE);
        guide4Text.setVisibility(View.VISIBLE);
        // Colours are packed ARGB ints, the form TextView.setTextColor takes. In dark mode the
        // buttons use the same colour as the text; in light mode they use a different one.
        if (MainApp.isDarkMode) {
            iconView.setImageResource(R.drawable.outline_wb_incandescent_2_dark_24);
            nameView.setTextColor(-328966);
            guide1Title.setTextColor(-328966);
            guide1Text.setTextColor(-328966);
            guide2Text.setTextColor(-328966);
            guide3Text.setTextColor(-328966);
            guide4Text.setTextColor(-328966);
            applyView.setBackgroundResource(R.drawable.selector_normal_dark);
            settingView.setBackgroundResource(R.drawable.selector_normal_dark);
            applyView.setTextColor(-328966);
            settingView.setTextColor(-328966);
        } else {
            iconView.setImageResource(R.drawable.outline_wb_incandescent_2_black_24);
            nameView.setTextColor(-16777216);
            guide1Title.setTextColor(-16777216);
            guide1Text.setTextColor(-16777216);
            guide2Text.setTextColor(-16777216);
            guide3Text.setTextColor(-16777216);
            guide4Text.setTextColor(-16777216);
            applyView.setBackgroundResource(R.drawable.selector_normal);
            settingView.setBackgroundResource(R.drawable.selector_normal);
            applyView.setTextColor(-14784824);
            settingView.setTextColor(-14784824);
        }
        applyView.setOnClickListener(new WebStorageGuideDismissClick(this));
        settingView.setVisibility(View.VISIBLE);
        settingView.setOnClickListener(new WebStorageGuideSettingClick(this));
        this.activity.storageDialog.show();
    }
}
