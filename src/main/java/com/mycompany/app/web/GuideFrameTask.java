/*
 * Builds the gesture guide overlay when the gesture guide flag is on and no guide frame exists
 * yet. The overlay is a fading full-size frame holding a rounded bottom panel with the guide text
 * and two buttons, settings and OK. The frame is stored in activity.guideFrame and wired to
 * GuideButtonClickListener, GuideDismissClickListener, ImageSizeChangeListener and
 * GuideFadeListener, which later hide it, re-pad it and remove it. guidePending is cleared at the
 * end on both branches, whether or not anything was built.
 */
package com.mycompany.app.web;

import android.view.Gravity;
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

class GuideFrameTask implements Runnable
{
    public final WebViewActivity activity;

    public GuideFrameTask(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        if (PrefRead.mGuideGesture)
        {
            // Skips building when a guide already exists, so repeated posts never stack frames, or
            // when there is no main frame to host it.
            if (this.activity.guideFrame == null && this.activity.mainFrame != null)
            {
                MyFadeFrame fadeFrame = new MyFadeFrame(this.activity);
                // Side padding comes from getGuidePadding, the same value PaddingUpdateTask
                // reapplies after size changes.
                int textPad = this.activity.getGuidePadding();
                fadeFrame.setPadding(textPad, 0, textPad, 0);
                // topPad (30 dp in pixels) is the panel's top padding and the gap above the first
                // button. btnPad (half of sGapLarge) is the panel's bottom padding and the gap
                // between the buttons.
                int topPad = (int)MainUtil.dpToPx(this.activity.appContext, 30.0F);
                int btnPad = (int)(MainApp.sGapLarge / 2.0F);
                MyRoundFrame roundFrame = new MyRoundFrame(this.activity);
                roundFrame.setPadding(MainApp.roundSize, topPad, MainApp.roundSize, btnPad);
                roundFrame.setBackColor(-14983648, MainApp.roundSize);
                // In layout params -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the panel spans
                // the full width and wraps its height.
                FrameLayout.LayoutParams groundFrameParams = new FrameLayout.LayoutParams(-1, -2);
                groundFrameParams.gravity = 8388691;
                fadeFrame.addView(roundFrame, groundFrameParams);
                LinearLayout contentView = new LinearLayout(this.activity);
                contentView.setOrientation(LinearLayout.VERTICAL);
                FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(-2, -2);
                contentParams.gravity = Gravity.CENTER_HORIZONTAL;
                roundFrame.addView(contentView, contentParams);
                AppCompatTextView textView = new AppCompatTextView(this.activity, null);
                textView.setLineSpacing(MainApp.lineSpacing, 1.0F);
                // Text size unit 1 is density-independent pixels.
                textView.setTextSize(1, 16.0F);
                textView.setTextColor(-1);
                contentView.addView(textView, -2, -2);
                MyButtonText action1 = new MyButtonText(this.activity);
                action1.setPadding(0, MainApp.btnPadding, 0, MainApp.btnPadding);
                action1.setGravity(Gravity.CENTER_HORIZONTAL);
                action1.setTextSize(1, 14.0F);
                action1.setTextColor(-1);
                action1.setRoundRect(true);
                action1.setRoundRadius(MainApp.btnPadding);
                action1.setBgColors(-1, MainApp.pressColor);
                action1.setBgPreColor(1155588320);
                LinearLayout.LayoutParams action1Params = new LinearLayout.LayoutParams(-1, -2);
                action1Params.topMargin = topPad;
                action1Params.setMarginStart(MainApp.sideMargin);
                action1Params.setMarginEnd(MainApp.sideMargin);
                contentView.addView(action1, action1Params);
                MyButtonText action2 = new MyButtonText(this.activity);
                action2.setPadding(0, MainApp.btnPadding, 0, MainApp.btnPadding);
                action2.setGravity(Gravity.CENTER_HORIZONTAL);
                action2.setTextSize(1, 14.0F);
                action2.setTextColor(-1);
                action2.setRoundRect(true);
                action2.setRoundRadius(MainApp.btnPadding);
                action2.setBgColors(-1, MainApp.pressColor);
                action2.setBgPreColor(1155588320);
                LinearLayout.LayoutParams action2Params = new LinearLayout.LayoutParams(-1, -2);
                action2Params.topMargin = btnPad;
                action2Params.setMarginStart(MainApp.sideMargin);
                action2Params.setMarginEnd(MainApp.sideMargin);
                contentView.addView(action2, action2Params);
                // Stored on the activity, where the click, size and fade listeners later look it
                // up.
                this.activity.guideFrame = fadeFrame;
                textView.setText(R.string.gesture_guide);
                action1.setText(R.string.setting);
                action2.setText(R.string.ok);
                action1.setOnClickListener(new GuideButtonClickListener(activity));
                action2.setOnClickListener(new GuideDismissClickListener(activity));
                this.activity.guideFrame.setSizeListener(new ImageSizeChangeListener(activity));
                this.activity.guideFrame.setListener(new GuideFadeListener(activity));
                // The empty click listener makes the overlay clickable, so taps outside the panel
                // land on it and not on the views beneath.
                this.activity.guideFrame.setOnClickListener(new EmptyClickListener());
                // Added with -1, -1, so the overlay fills the main frame.
                this.activity.mainFrame.addView(this.activity.guideFrame, -1, -1);
            }
        }
        else
        {
            int tempValue = WebViewActivity.sActiveCount;
        }
        this.activity.guidePending = false;
    }
}
