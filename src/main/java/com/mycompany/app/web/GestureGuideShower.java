/*
 * Builds and attaches the gesture guide overlay while the mGuideGesture preference is on: a
 * full-size MyFadeFrame over rootFrame holds a rounded panel at the bottom with a title and two
 * buttons. The overlay is kept in activity.guideFrame, which the two click listeners hide and
 * which GuideSizeListener re-pads through GuideRepaddingTask when its size changes. guidePending
 * is cleared on every run, whether or not anything was built.
 */
package com.mycompany.app.web;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonText;
import com.mycompany.app.view.MyFadeFrame;
import com.mycompany.app.view.MyRoundFrame;

/**
 * (GestureGuideShower)제스처 안내창 표시
 * (GestureGuideDismissListener)제스처 안내창 닫기 버튼 클릭 리스너
 * (GuideFadeListener)제스처 안내창 페이드 리스너
 * (GuideSizeListener)제스처 안내창 패딩 변경 리스너
 * (GuideRepaddingTask)제스처 안내창 패딩 변경
 * (EmptyClickListener)빈 클릭 동작
 */
class GestureGuideShower implements Runnable {
    public final WebViewActivity activity;

    public GestureGuideShower(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebViewActivity activity = this.activity;
        if (PrefRead.mGuideGesture) {
            // Nothing is built while guideFrame is already set or when there is no rootFrame to
            // hold it, so a repeated run adds no second overlay.
            if (activity.guideFrame == null && activity.rootFrame != null) {
                MyFadeFrame guideLayout = new MyFadeFrame(activity);
                // Side padding comes from getGuidePadding; GuideRepaddingTask recomputes it with
                // the same call and compares it to the left padding.
                int padding = activity.getGuidePadding();
                guideLayout.setPadding(padding, 0, padding, 0);

                // marginT is 30 dp in pixels and marginB half of MainApp.barSize; they pad the
                // panel top and bottom and also space the two buttons.
                int marginT = (int) MainUtil.dpToPx(activity.context, 30.0f);
                int marginB = (int) (MainApp.barSize / 2.0f);
                MyRoundFrame contentView = new MyRoundFrame(activity);
                contentView.setPadding(MainApp.roundSize, marginT, MainApp.roundSize, marginB);
                // The corner radius equals the panel's side padding, MainApp.roundSize.
                contentView.setBackColor(-14983648, MainApp.roundSize);
                FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Full width, content height, pinned to the bottom of the overlay.
                contentParams.gravity = Gravity.BOTTOM | Gravity.START;
                guideLayout.addView(contentView, contentParams);

                LinearLayout subView = new LinearLayout(activity);
                subView.setOrientation(LinearLayout.VERTICAL);
                FrameLayout.LayoutParams subParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The vertical column is sized to its content and centred horizontally in the
                // panel.
                subParams.gravity = Gravity.CENTER_HORIZONTAL;
                contentView.addView(subView, subParams);

                AppCompatTextView title = new AppCompatTextView(activity, null);
                title.setLineSpacing(MainApp.lineSpacing, 1.0f);
                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                title.setTextColor(-1);
                subView.addView(title, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // Settings button; its top margin marginT separates it from the title.
                MyButtonText okButton = new MyButtonText(activity);
                okButton.setPadding(0, MainApp.btnPadding, 0, MainApp.btnPadding);
                okButton.setGravity(Gravity.CENTER_HORIZONTAL);
                okButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                okButton.setTextColor(-1);
                okButton.setRoundRect(true);
                okButton.setRoundRadius(MainApp.btnPadding);
                okButton.setBgColors(-1, MainApp.pressColor);
                okButton.setBgPreColor(1155588320);
                LinearLayout.LayoutParams okParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                okParams.topMargin = marginT;
                okParams.setMarginStart(MainApp.sideMargin);
                okParams.setMarginEnd(MainApp.sideMargin);
                subView.addView(okButton, okParams);

                // Dismiss button with the same styling; only its top margin, marginB, differs.
                MyButtonText cancelButton = new MyButtonText(activity);
                cancelButton.setPadding(0, MainApp.btnPadding, 0, MainApp.btnPadding);
                cancelButton.setGravity(Gravity.CENTER_HORIZONTAL);
                cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                cancelButton.setTextColor(-1);
                cancelButton.setRoundRect(true);
                cancelButton.setRoundRadius(MainApp.btnPadding);
                cancelButton.setBgColors(-1, MainApp.pressColor);
                cancelButton.setBgPreColor(1155588320);
                LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                cancelParams.topMargin = marginB;
                cancelParams.setMarginStart(MainApp.sideMargin);
                cancelParams.setMarginEnd(MainApp.sideMargin);
                subView.addView(cancelButton, cancelParams);

                // The calls below go through activity.guideFrame, so it is set first.
                activity.guideFrame = guideLayout;
                title.setText(R.string.gesture_guide);
                okButton.setText(R.string.setting);
                cancelButton.setText(R.string.ok);
                // Both handlers turn the preference off and hide the overlay; the settings one
                // also posts OpenGestureSettingTask.
                okButton.setOnClickListener(new GestureGuideOkListener(activity));
                cancelButton.setOnClickListener(new GestureGuideDismissListener(activity));
                activity.guideFrame.setSizeListener(new GuideSizeListener(activity));
                activity.guideFrame.setListener(new GuideFadeListener(activity));
                // Setting a click listener makes the overlay clickable, so touches on it are
                // consumed instead of reaching the views below.
                activity.guideFrame.setOnClickListener(new EmptyClickListener());
                activity.rootFrame.addView(activity.guideFrame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        activity.guidePending = false;
    }
}
