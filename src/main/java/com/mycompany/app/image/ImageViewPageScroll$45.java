/*
 * Builds the crop guide overlay after $35 posts it and attaches it to frame at full size.
 * guideFrame holds the overlay. Tapping the box hides it. Any touch on the overlay or the box goes
 * to $47, which turns the guide preference off and hides the overlay. $46 removes the overlay once
 * the hide fade ends.
 */
package com.mycompany.app.image;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefPdf;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyFadeFrame;

/**
 * Builds the crop guide overlay over frame: a fading frame holding a rounded box with the guide
 * text.
 */
class ImageViewPageScroll$45 implements Runnable {
    public final ImageViewPageScroll scroll;

    public ImageViewPageScroll$45(ImageViewPageScroll scroll) {
        this.scroll = scroll;
    }

    @Override
    public final void run() {
        ImageViewPageScroll scroll = this.scroll;
        // Rechecked here because the preference, the guide frame or frame may have changed since this
        // was posted.
        if (PrefPdf.mGuideCrop && scroll.guideFrame == null && scroll.frame != null) {
            ImageViewActivity imageViewActivity = scroll.activity;
            if (imageViewActivity != null) {
                MyFadeFrame myFadeFrame = new MyFadeFrame(imageViewActivity);
                // The large padding keeps the guide box away from the screen edges.
                int padLarge = MainApp.PADDING_LARGE;
                myFadeFrame.setPadding(padLarge, padLarge, padLarge, padLarge);
                FrameLayout frameLayout = new FrameLayout(imageViewActivity);
                frameLayout.setBackgroundResource(R.drawable.round_guide_8);
                FrameLayout.LayoutParams boxParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The box is full width and sits at the bottom of the overlay.
                boxParams.gravity = Gravity.START | Gravity.BOTTOM;
                myFadeFrame.addView(frameLayout, boxParams);
                LinearLayout linearLayout = new LinearLayout(imageViewActivity);
                int padSmall = MainApp.padSmall;
                linearLayout.setPadding(padSmall, padSmall, padSmall, padSmall);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The text column is centred horizontally inside the box.
                textParams.gravity = Gravity.CENTER_HORIZONTAL;
                frameLayout.addView(linearLayout, textParams);
                AppCompatTextView appCompatTextView = new AppCompatTextView(imageViewActivity, null);
                appCompatTextView.setLineSpacing(MainApp.lineSpacing, 1.0f);
                // The text size is given in dip, so 16 scales with screen density.
                appCompatTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                appCompatTextView.setTextColor(Color.WHITE);
                linearLayout.addView(appCompatTextView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // guideFrame is assigned before the listeners are attached, because the click
                // lambda and $47 read the field rather than the local.
                scroll.guideFrame = myFadeFrame;
                appCompatTextView.setText(R.string.pdf_crop_guide);
                scroll.guideFrame.setListener(new ImageViewPageScroll$46(scroll));
                scroll.guideFrame.setOnTouchListener(new ImageViewPageScroll$47(scroll));
                // The tap only hides the overlay. The preference has already been cleared by the
                // $47 touch listener on the box, whose false return lets this click through.
                frameLayout.setOnClickListener(v -> {
                    if (scroll.guideFrame != null) {
                        scroll.guideFrame.hide(true);
                    }
                });
                // The box is clickable, so it takes its own touches and the overlay's listener
                // would not see them. That is why the box gets its own $47.
                frameLayout.setOnTouchListener(new ImageViewPageScroll$47(scroll));
                // The overlay is added last, after it is fully built and wired.
                scroll.frame.addView(scroll.guideFrame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }
}
