/*
 * Shows a one-time hint over the whole screen and removes it on the first touch. run builds a
 * fading frame whose text sits at its bottom and adds it to rootFrame. activity.hintFrame is both
 * the guard against a second frame and the handle the touch listener uses to find and remove it.
 */
package com.mycompany.app.main.image;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefMain;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyFadeFrame;

/**
 * The guide of the crop area, shown over the screen when cropping starts while the guide
 * preference (PrefMain.mQuickGuide) is on. A touch hides it and turns the guide off for good.
 */
class MainImageQuick$20 implements Runnable {
    public final MainImageQuick activity;

    public MainImageQuick$20(MainImageQuick activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainImageQuick activity = this.activity;
        // Returns when the hint is off, already shown or there is no root, so running this twice
        // still adds only one frame.
        if (!PrefMain.mQuickGuide || activity.hintFrame != null || activity.rootFrame == null) {
            return;
        }
        MyFadeFrame frame = new MyFadeFrame(activity);
        frame.setPadding(MainApp.framePadding, MainApp.framePadding, MainApp.framePadding, MainApp.framePadding);
        AppCompatTextView textView = new AppCompatTextView(activity, null);
        textView.setBackgroundResource(R.drawable.round_guide_8);
        textView.setPadding(MainApp.textPadding, MainApp.textPadding, MainApp.textPadding, MainApp.textPadding);
        textView.setLineSpacing(MainApp.lineSpacing, 1.0f);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        textView.setTextColor(Color.WHITE);
        textView.setText(activity.getString(R.string.area_guide_1) + "\n" + activity.getString(R.string.area_guide_2));
        frame.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Returning false leaves the touch unconsumed, so the touch that hides the hint still
        // reaches the views beneath the full-screen frame.
        frame.setOnTouchListener((view, event) -> {
            if (PrefMain.mQuickGuide) {
                // Only the first touch writes the preference; the in-memory flag goes false before
                // the stored one so later touches skip the write.
                PrefMain.mQuickGuide = false;
                PrefSet.setBoolean(5, activity, "mQuickGuide", false);
            }
            MyFadeFrame hint = activity.hintFrame;
            // hintFrame is cleared before hiding, so a later touch finds null and removes nothing
            // twice.
            activity.hintFrame = null;
            if (hint != null) {
                hint.hide(true);
                if (activity.rootFrame != null) {
                    activity.rootFrame.removeView(hint);
                }
            }
            return false;
        });
        // Set before the frame is added, so the guard above sees it on any later run.
        activity.hintFrame = frame;
        activity.rootFrame.addView(frame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
