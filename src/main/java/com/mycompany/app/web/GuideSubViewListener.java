/*
 * Fills the second guide sheet after inflation with its texts, red outline samples and theme
 * colours. It wires the apply button to close the sheet and then shows it. It mirrors the first
 * guide's styling, but it has no help button or settings link.
 */
package com.mycompany.app.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyLineFrame;
import com.mycompany.app.view.MyLineView;

class GuideSubViewListener implements MyDialogBottom.BotViewListener {
    
    final WebViewActivity activity;
    
    GuideSubViewListener(WebViewActivity Activity) {
        activity = Activity;
    }
    
    @Override
    public void onViewCreated(View view) {
        // If the sheet was dismissed before its view arrived, the field is null, so the view is
        // left unfilled and unshown.
        if (activity.areaSubDialog == null) {
            return;
        }
        
        if (view == null) {
            return;
        }
        
        ImageView iconView = view.findViewById(R.id.icon_view);
        TextView nameView = view.findViewById(R.id.name_view);
        TextView guide1View = view.findViewById(R.id.guide_1_text);
        ImageView subIcon1View = view.findViewById(R.id.sub_1_icon);
        TextView subText1View = view.findViewById(R.id.sub_1_text);
        ImageView subIcon2View = view.findViewById(R.id.sub_2_icon);
        TextView subText2View = view.findViewById(R.id.sub_2_text);
        MyLineFrame area1View = view.findViewById(R.id.area_1_view1);
        MyLineView area2View = view.findViewById(R.id.area_2_view3);
        TextView guide2View = view.findViewById(R.id.guide_2_text);
        TextView applyView = view.findViewById(R.id.apply_view);
        
        // The first three texts reuse the strings area_guide_3 to area_guide_5, which the first
        // guide also shows.
        guide1View.setText(R.string.area_guide_3);
        subText1View.setText(R.string.area_guide_4);
        subText2View.setText(R.string.area_guide_5);
        // Both sample outlines draw in the same red, 0xFFF44336, in either theme, because the
        // colour is set before the theme branch.
        area1View.setLineColor(0xFFF44336);
        area2View.setLineColor(0xFFF44336);
        guide2View.setText(R.string.area_guide_7);
        
        // Dark mode uses near-white text and the dark icon variants. Light mode uses black text
        // and a blue apply label.
        if (MainApp.isDarkMode) {
            iconView.setImageResource(R.drawable.outline_wb_incandescent_2_dark_24);
            nameView.setTextColor(0xFFFAFAFA);
            guide1View.setTextColor(0xFFFAFAFA);
            subIcon1View.setImageResource(R.drawable.outline_shadow_add_dark_24);
            subIcon2View.setImageResource(R.drawable.outline_shadow_minus_dark_24);
            subText1View.setTextColor(0xFFFAFAFA);
            subText2View.setTextColor(0xFFFAFAFA);
            guide2View.setTextColor(0xFFFAFAFA);
            applyView.setBackgroundResource(R.drawable.selector_normal_dark);
            applyView.setTextColor(0xFFFAFAFA);
        } else {
            iconView.setImageResource(R.drawable.outline_wb_incandescent_2_black_24);
            nameView.setTextColor(0xFF000000);
            guide1View.setTextColor(0xFF000000);
            subIcon1View.setImageResource(R.drawable.outline_shadow_add_black_24);
            subIcon2View.setImageResource(R.drawable.outline_shadow_minus_black_24);
            subText1View.setTextColor(0xFF000000);
            subText2View.setTextColor(0xFF000000);
            guide2View.setTextColor(0xFF000000);
            applyView.setBackgroundResource(R.drawable.selector_normal);
            applyView.setTextColor(0xFF1E66C8);
        }
        
        // Apply only closes the sheet through dismissAreaSubDialog, the same path the dismiss
        // listener uses.
        applyView.setOnClickListener(new GuideSubClickListener(this));
        
        // The sheet is shown only after every view has been set.
        activity.areaSubDialog.show();
    }
}
