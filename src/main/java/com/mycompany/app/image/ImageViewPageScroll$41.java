/*
 * Adds a one-time crop-guide overlay to the main layout when PrefPdf.mGuideCrop is on and no guide
 * frame exists yet. It needs the main layout and the activity; without either it does nothing. The
 * overlay is a padded MyFadeFrame holding a rounded box at the bottom, and the box holds a
 * centered vertical column with one white 16dp text line. Fade, touch and click listeners from
 * sibling classes are attached before the frame is added, and each gets the owning scroller.
 */
package com.mycompany.app.image;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefPdf;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyFadeFrame;

class ImageViewPageScroll$41 implements Runnable {
    public final ImageViewPageScroll pageScroll;

    public ImageViewPageScroll$41(ImageViewPageScroll imageViewPageScroll) {
        this.pageScroll = imageViewPageScroll;
    }

    public final void run() {
        // The null check on mGuideFrame keeps the guide from being built twice; while the field is
        // set, later runs do nothing.
        if (PrefPdf.mGuideCrop && this.pageScroll.mGuideFrame == null) {
            if (this.pageScroll.mMainLayout != null) {
                ImageViewActivity imageViewActivity = this.pageScroll.mActivity;
                if (imageViewActivity != null) {
                    this.pageScroll.mGuideFrame = new MyFadeFrame(imageViewActivity);
                    this.pageScroll.mGuideFrame.setPadding(MainApp.framePadding, MainApp.framePadding, MainApp.framePadding, MainApp.framePadding);
                    FrameLayout frameLayout = new FrameLayout(imageViewActivity);
                    frameLayout.setBackgroundResource(R.drawable.round_guide_8);
                    // -1 by -2 is MATCH_PARENT by WRAP_CONTENT, and 8388691 is Gravity.BOTTOM |
                    // Gravity.START, so the rounded box spans the width and rests on the bottom
                    // edge.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
                    layoutParams.gravity = 8388691;
                    this.pageScroll.mGuideFrame.addView(frameLayout, layoutParams);
                    LinearLayout linearLayout = new LinearLayout(imageViewActivity);
                    linearLayout.setPadding(MainApp.textPadding, MainApp.textPadding, MainApp.textPadding, MainApp.textPadding);
                    // Orientation 1 is vertical, and gravity 1 below centers the column
                    // horizontally inside the box.
                    linearLayout.setOrientation(1);
                    FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-2, -2);
                    layoutParams2.gravity = 1;
                    frameLayout.addView(linearLayout, layoutParams2);
                    AppCompatTextView appCompatTextView = new AppCompatTextView(imageViewActivity, null);
                    appCompatTextView.setLineSpacing(MainApp.lineSpacing, 1.0f);
                    // Unit 1 is dp, and color -1 is opaque white.
                    appCompatTextView.setTextSize(1, 16.0f);
                    appCompatTextView.setTextColor(-1);
                    linearLayout.addView(appCompatTextView, -2, -2);
                    appCompatTextView.setText(R.string.pdf_crop_guide);
                    // The frame gets a fade listener and a touch listener on its full area, while
                    // only the inner box reacts to clicks.
                    this.pageScroll.mGuideFrame.setListener(new ImageViewPageScroll$42(this.pageScroll));
                    this.pageScroll.mGuideFrame.setOnTouchListener(new ImageViewPageScroll$43(this.pageScroll));
                    frameLayout.setOnClickListener(new ImageViewPageScroll$44(this.pageScroll));
                    // The frame is attached last, after its children and listeners are set, and is
                    // sized -1 by -1 to fill the main layout.
                    this.pageScroll.mMainLayout.addView(this.pageScroll.mGuideFrame, -1, -1);
                }
            }
        }
    }
}
