/*
 * Fills the area-selection guide bottom sheet once its view is inflated. It sets the guide texts,
 * applies dark or light colours and icons, and wires three buttons. The help button opens a second
 * sheet through GuideNotiClickListener. The underlined settings path opens the cleaner settings
 * through GuideCleanClickListener. The apply button goes to GuideApplyClickListener. Each listener
 * keeps this object as its owner and reaches the activity through its activity field. The sheet is
 * shown only at the end, after every view has been styled.
 */
package com.mycompany.app.web;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyDialogBottom;

class GuideBotViewListener implements MyDialogBottom.BotViewListener {
    
    final WebViewActivity activity;
    
     GuideBotViewListener(WebViewActivity Activity) {
        activity = Activity;
    }
    
    @Override
    public void onViewCreated(View view) {
        // The dialog may have been dismissed and its field cleared before inflation finished. In
        // that case nothing is filled or shown.
        if (activity.areaGuideDialog == null) {
            return;
        }
        
        if (view == null) {
            return;
        }
        
        ImageView iconView = view.findViewById(R.id.icon_view);
        TextView nameView = view.findViewById(R.id.name_view);
        TextView guide1View = view.findViewById(R.id.guide_1_text);
        TextView guide2View = view.findViewById(R.id.guide_2_text);
        MyButtonImage helpView = view.findViewById(R.id.icon_help);
        ImageView subIcon1View = view.findViewById(R.id.sub_1_icon);
        TextView subText1View = view.findViewById(R.id.sub_1_text);
        ImageView subIcon2View = view.findViewById(R.id.sub_2_icon);
        TextView subText2View = view.findViewById(R.id.sub_2_text);
        TextView guide3View = view.findViewById(R.id.guide_3_text);
        TextView guide4View = view.findViewById(R.id.guide_4_text);
        TextView applyView = view.findViewById(R.id.apply_view);
        
        // The first guide view joins two strings with a line break, so both lines share one
        // TextView.
        guide1View.setText(activity.getString(R.string.area_guide_1) + "\n" +
                        activity.getString(R.string.area_guide_2));
        guide2View.setText(R.string.area_guide_3);
        subText1View.setText(R.string.area_guide_4);
        subText2View.setText(R.string.area_guide_5);
        guide3View.setText(R.string.area_guide_6);
        
        // The settings path is built from three string resources joined by " > " separators. It is
        // underlined and turned into a link, and the click listener set below opens it.
        guide4View.setText(MainUtil.underlineText(activity.getString(R.string.clean_mode) +
                " > " + activity.getString(R.string.ads_filter) + " > " +
                activity.getString(R.string.user_filter)));
        MainUtil.setTextLink(guide4View);
        
        // Dark mode uses near-white text (0xFFFAFAFA) and the dark icon variants. Light mode uses
        // black text, with the blue 0xFF1E66C8 on the path and apply views.
        if (MainApp.isDarkMode) {
            iconView.setImageResource(R.drawable.outline_wb_incandescent_2_dark_24);
            nameView.setTextColor(0xFFFAFAFA);
            guide1View.setTextColor(0xFFFAFAFA);
            guide2View.setTextColor(0xFFFAFAFA);
            helpView.setImageResource(R.drawable.outline_help_dark_4_20);
            helpView.setBgPreColor(0xFF3F3F3F);
            subIcon1View.setImageResource(R.drawable.outline_shadow_add_dark_24);
            subIcon2View.setImageResource(R.drawable.outline_shadow_minus_dark_24);
            subText1View.setTextColor(0xFFFAFAFA);
            subText2View.setTextColor(0xFFFAFAFA);
            guide3View.setTextColor(0xFFFAFAFA);
            guide4View.setBackgroundResource(R.drawable.selector_normal_dark);
            guide4View.setTextColor(0xFFFAFAFA);
            applyView.setBackgroundResource(R.drawable.selector_normal_dark);
            applyView.setTextColor(0xFFFAFAFA);
        } else {
            iconView.setImageResource(R.drawable.outline_wb_incandescent_2_black_24);
            nameView.setTextColor(0xFF000000);
            guide1View.setTextColor(0xFF000000);
            guide2View.setTextColor(0xFF000000);
            // Tinted help icon, with the plain resource as fallback
            Context context = activity.appContext;
            Drawable helpIcon;
            // Any exception while loading or tinting is logged and leaves helpIcon null, which
            // selects the untinted resource below. A null drawable would make setTint throw and
            // end up on the same path.
            try {
                helpIcon = ContextCompat.getDrawable(context, R.drawable.outline_help_black_4_20);
                DrawableCompat.setTint(helpIcon, 0xFF1E66C8);
            } catch (Exception e) {
                e.printStackTrace();
                helpIcon = null;
            }
            if (helpIcon != null) {
                helpView.setImageDrawable(helpIcon);
            } else {
                helpView.setImageResource(R.drawable.outline_help_black_4_20);
            }
            helpView.setBgPreColor(0x21000000);
            subIcon1View.setImageResource(R.drawable.outline_shadow_add_black_24);
            subIcon2View.setImageResource(R.drawable.outline_shadow_minus_black_24);
            subText1View.setTextColor(0xFF000000);
            subText2View.setTextColor(0xFF000000);
            guide3View.setTextColor(0xFF000000);
            guide4View.setBackgroundResource(R.drawable.selector_normal);
            guide4View.setTextColor(0xFF1E66C8);
            applyView.setBackgroundResource(R.drawable.selector_normal);
            applyView.setTextColor(0xFF1E66C8);
        }
        
        // The mark stays while PrefRead.mNotiAre2 is set; GuideNotiClickListener clears it on the
        // first click.
        if (PrefRead.mNotiAre2) {
            helpView.setNoti(true);
        }
        // The button itself is passed as well, so the listener can clear its notification mark on
        // click.
        helpView.setOnClickListener(new GuideNotiClickListener(this, helpView));
        // This listener closes this guide before it opens the cleaner settings.
        guide4View.setOnClickListener(new GuideCleanClickListener(this));
        applyView.setOnClickListener(new GuideApplyClickListener(this));
        
        // The sheet is shown last, so it appears fully styled.
        activity.areaGuideDialog.show();
    }
}
