/*
 * Builds and shows the crop guide overlay over the owner's container view. It does nothing unless
 * the guide preference is on, no guide is showing yet, and both the container and the activity
 * exist. The overlay is a fading frame that holds a rounded box pinned to the bottom, with white
 * guide text inside. Tapping the box hides the frame, and a touch on either view goes through the
 * shared touch listener, which clears the preference and hides the frame. The fade listener
 * removes the frame once it is fully hidden.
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

class ImageViewListHori$40 implements Runnable {
    public final ImageViewListHori owner;

    public ImageViewListHori$40(final ImageViewListHori owner) {
        this.owner = owner;
    }

    public void run() {
        if (!PrefPdf.mGuideCrop) {
            return;
        }
        // A guide frame that is already present means the overlay is showing, so returning here
        // keeps a second run from adding a duplicate.
        if (this.owner.guideFrame != null) {
            return;
        }
        if (this.owner.containerView == null) {
            return;
        }
        final ImageViewActivity activity = this.owner.activity;
        if (activity == null) {
            return;
        }
        final MyFadeFrame fadeFrame = new MyFadeFrame(activity);
        final int edgePadding = MainApp.paddingSize;
        fadeFrame.setPadding(edgePadding, edgePadding, edgePadding, edgePadding);
        final FrameLayout frameLayout = new FrameLayout(activity);
        frameLayout.setBackgroundResource(R.drawable.round_guide_8);
        final FrameLayout.LayoutParams boxParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The box spans the full width and sits at the bottom start edge, with the text centered
        // horizontally inside it.
        boxParams.gravity = Gravity.START | Gravity.BOTTOM;
        final LinearLayout linearLayout = new LinearLayout(activity);
        final int innerPadding = MainApp.innerPadding;
        linearLayout.setPadding(innerPadding, innerPadding, innerPadding, innerPadding);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        final FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER_HORIZONTAL;
        final AppCompatTextView appCompatTextView = new AppCompatTextView(activity, null);
        appCompatTextView.setLineSpacing(MainApp.lineSpacing, 1.0f);
        appCompatTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        appCompatTextView.setTextColor(Color.WHITE);
        // guideFrame must be assigned here because the next lines attach the fade and touch
        // listeners through the owner's field.
        this.owner.guideFrame = fadeFrame;
        appCompatTextView.setText(R.string.pdf_crop_guide);
        this.owner.guideFrame.setListener(new ImageViewListHori$41(this.owner));
        this.owner.guideFrame.setOnTouchListener(new ImageViewListHori$42(this.owner));
        // The null check covers the case where the fade listener has already removed the frame and
        // cleared the field.
        frameLayout.setOnClickListener(v -> {
            if (this.owner.guideFrame != null) {
                this.owner.guideFrame.hide(true);
            }
        });
        // The box gets its own instance of the touch listener. Because that listener returns
        // false, the box still processes the tap, and the click listener above still fires.
        frameLayout.setOnTouchListener(new ImageViewListHori$42(this.owner));
        linearLayout.addView(appCompatTextView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frameLayout.addView(linearLayout, textParams);
        fadeFrame.addView(frameLayout, boxParams);
        // The fade frame fills containerView, so its touch listener sees a touch anywhere over the
        // view.
        this.owner.containerView.addView(this.owner.guideFrame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
