/*
 * Builds and attaches the filter guide overlay when the guide flag is on and no overlay exists
 * yet. The view tree is a full-screen fade frame holding a rounded box pinned to the bottom, which
 * holds a centered vertical layout with one white text view made of three joined strings. Touching
 * the outer frame or clicking the box dismisses the guide through the touch and click listeners,
 * and the fade listener removes the frame when the fade-out ends.
 */
package com.mycompany.app.main;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyFadeFrame;

class GuideOverlayRunnable implements Runnable {
    public final MainListView listView;

    public GuideOverlayRunnable(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public final void run() {
        if (PrefRead.isGuideShown) {
            // An existing frame means the overlay is already up, so a second run adds nothing;
            // without a root layout there is nowhere to attach it.
            if (listView.guideFrame != null || listView.rootLayout == null) {
                return;
            }

            final Context context = listView.activity;
            if (context == null) {
                return;
            }

            MyFadeFrame frameView = new MyFadeFrame(context);
            frameView.setPadding(MainApp.guidePadding, MainApp.guidePadding, MainApp.guidePadding, MainApp.guidePadding);

            FrameLayout guideFrame = new FrameLayout(context);
            guideFrame.setBackgroundResource(R.drawable.round_guide_8);
            FrameLayout.LayoutParams  params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.START | Gravity.BOTTOM;
            frameView.addView(guideFrame, params);

            LinearLayout guideLayout = new LinearLayout(context);
            guideLayout.setPadding(MainApp.guideInnerPadding, MainApp.guideInnerPadding, MainApp.guideInnerPadding, MainApp.guideInnerPadding);
            guideLayout.setOrientation(LinearLayout.VERTICAL );
            FrameLayout.LayoutParams  params2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.gravity = Gravity.CENTER_HORIZONTAL;
            guideFrame.addView(guideLayout, params2);

            AppCompatTextView guideText = new AppCompatTextView(context, null);
            guideText.setLineSpacing(MainApp.lineSpacing, 1.0f);
            guideText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            guideText.setTextColor(Color.WHITE);
            guideLayout.addView(guideText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // The frame is stored on the list view before the listeners are attached, and the fade
            // and touch listeners are set through this field; those listeners later read it to
            // fade and remove the overlay.
            listView.guideFrame = frameView;
            guideText.setText(context.getString(R.string.filter_user_1) +
                    "\n\n" + context.getString(R.string.filter_guide_3) +
                    "\n\n" + context.getString(R.string.filter_user_2));
            listView.guideFrame.setListener(new GuideFadeListener(listView));
            listView.guideFrame.setOnTouchListener(new GuideTouchListener(listView));
            guideFrame.setOnClickListener(new GuideClickListener(listView));
            // Added last, at full size, so it covers the root layout only once fully wired.
            listView.rootLayout.addView(listView.guideFrame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
