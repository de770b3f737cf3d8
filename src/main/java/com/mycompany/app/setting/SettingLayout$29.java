/*
 * Builds the first-run guide overlay and adds it over the whole root layout. A fade frame fills
 * the screen. Inside it, a rounded box sits at the bottom and holds a vertical column of three
 * white text lines. The frame is stored in owner.guideFrame, which blocks a second build and is
 * what SettingLayout$30, $31 and $32 use to hide and remove it.
 */
package com.mycompany.app.setting;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyFadeFrame;

class SettingLayout$29 implements Runnable {
    public final SettingLayout owner;

    public SettingLayout$29(SettingLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Both checks repeat those of SettingLayout$19 because the preference or the frame can
        // change before this posted task runs.
        if (!PrefRead.mGuideLayout) {
            return;
        }
        if (owner.guideFrame != null || owner.mainLayout == null) {
            return;
        }
        // The outer padding keeps the box off all four screen edges.
        MyFadeFrame frameView = new MyFadeFrame(owner);
        frameView.setPadding(MainApp.outerPadding, MainApp.outerPadding,
                MainApp.outerPadding, MainApp.outerPadding);
        FrameLayout boxView = new FrameLayout(owner);
        boxView.setBackgroundResource(R.drawable.round_guide_8);
        FrameLayout.LayoutParams boxParams =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // The box is full width and content height, pinned to the bottom start corner of the
        // frame.
        boxParams.gravity = Gravity.START | Gravity.BOTTOM;
        frameView.addView(boxView, boxParams);
        LinearLayout linearView = new LinearLayout(owner);
        linearView.setPadding(MainApp.innerPadding, MainApp.innerPadding,
                MainApp.innerPadding, MainApp.innerPadding);
        linearView.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams linearParams =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // The text column is centred horizontally inside the box.
        linearParams.gravity = Gravity.CENTER_HORIZONTAL;
        boxView.addView(linearView, linearParams);
        AppCompatTextView quickGuideView = new AppCompatTextView(owner, null);
        quickGuideView.setLineSpacing(MainApp.lineGap, 1.0f);
        // The first two lines are 16 dp and the third is 14 dp.
        quickGuideView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
        quickGuideView.setTextColor(Color.WHITE);
        linearView.addView(quickGuideView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        AppCompatTextView editGuideView = new AppCompatTextView(owner, null);
        editGuideView.setLineSpacing(MainApp.lineGap, 1.0f);
        editGuideView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
        editGuideView.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams editGuideParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // Later lines get top margins: inner padding for the second, and inner padding plus one
        // line gap for the third. For example, with padding 12 and gap 4, the third line sits 16
        // below the second.
        editGuideParams.topMargin = MainApp.innerPadding;
        linearView.addView(editGuideView, editGuideParams);
        AppCompatTextView removeInfoView = new AppCompatTextView(owner, null);
        removeInfoView.setLineSpacing(MainApp.lineGap, 1.0f);
        removeInfoView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
        removeInfoView.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams removeInfoParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        removeInfoParams.topMargin = MainApp.innerPadding + MainApp.lineGap;
        linearView.addView(removeInfoView, removeInfoParams);
        // The frame is stored before the listeners are set, so the callbacks below can reach it
        // through the owner.
        owner.guideFrame = frameView;
        quickGuideView.setText(R.string.quick_guide_1);
        editGuideView.setText(R.string.icon_edit_guide);
        removeInfoView.setText(R.string.bar_remove_info);
        // The fade listener removes the frame when a hide finishes, while both a touch on the
        // frame and a click on the box end the guide.
        owner.guideFrame.setListener(new SettingLayout$30(owner));
        owner.guideFrame.setOnTouchListener(new SettingLayout$31(owner));
        boxView.setOnClickListener(v -> new SettingLayout$31(owner).onTouch(v, null));
        // Added last, so it lies above the existing children and fills the root layout.
        owner.mainLayout.addView(owner.guideFrame, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
