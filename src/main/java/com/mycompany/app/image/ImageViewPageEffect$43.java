/*
 * Builds the crop guide overlay and attaches it when the mGuideCrop preference is on and no guide
 * exists yet. The overlay is a MyFadeFrame that fills mainLayout and holds a rounded panel at the
 * bottom. The panel contains a centered vertical column with one white 16dp text view showing the
 * crop guide string. ImageViewPageEffect$44 releases and removes the overlay after it fades out.
 * ImageViewPageEffect$45, set on both the frame and the panel, turns the preference off and hides
 * the overlay on the first touch.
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

class ImageViewPageEffect$43 implements Runnable
{
	public final ImageViewPageEffect owner;

	public ImageViewPageEffect$43(ImageViewPageEffect owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// The conditions are checked again because this task runs posted. The preference or the
		// guide may have changed since it was queued, and without the check a second overlay would
		// be stacked on the first.
		if (PrefPdf.mGuideCrop) {
			if (this.owner.cropGuide == null) {
				if (this.owner.mainLayout == null) {
					return;
				}

				if (this.owner.activity == null) {
					return;
				}

				// Guide overlay explaining the crop feature, removed after it fades out
				MyFadeFrame frame = new MyFadeFrame(this.owner.activity);
				frame.setPadding(MainApp.framePadding, MainApp.framePadding, MainApp.framePadding, MainApp.framePadding);
				FrameLayout guideLayout = new FrameLayout(this.owner.activity);
				guideLayout.setBackgroundResource(R.drawable.round_guide_8);
				FrameLayout.LayoutParams guideParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				guideParams.gravity = Gravity.BOTTOM | Gravity.START;
				frame.addView(guideLayout, guideParams);
				LinearLayout textLayout = new LinearLayout(this.owner.activity);
				textLayout.setPadding(MainApp.textPadding, MainApp.textPadding, MainApp.textPadding, MainApp.textPadding);
				textLayout.setOrientation(LinearLayout.VERTICAL);
				FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				textParams.gravity = Gravity.CENTER_HORIZONTAL;
				guideLayout.addView(textLayout, textParams);
				AppCompatTextView textView = new AppCompatTextView(this.owner.activity, null);
				textView.setLineSpacing(MainApp.lineSpacing, 1.0F);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
				textView.setTextColor(Color.WHITE);
				textLayout.addView(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				// cropGuide is set before the listeners are attached, because the listeners act on
				// the field rather than on frame.
				this.owner.cropGuide = frame;
				textView.setText(R.string.pdf_crop_guide);
				this.owner.cropGuide.setListener(new ImageViewPageEffect$44(this.owner));
				// Touching the overlay or the text panel clears mGuideCrop and hides the guide,
				// so it does not return.
				this.owner.cropGuide.setOnTouchListener(new ImageViewPageEffect$45(this.owner));
				// The panel also hides the guide on click. Because the touch listener below
				// returns false, the touch handler runs first and the click still fires.
				guideLayout.setOnClickListener(v -> {
					if (this.owner.cropGuide != null) {
						this.owner.cropGuide.hide(true);
					}
				});
				guideLayout.setOnTouchListener(new ImageViewPageEffect$45(this.owner));
				// Added last, so it sits above the existing children and fills the parent in both
				// directions.
				this.owner.mainLayout.addView(this.owner.cropGuide, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			}
		}

	}
}
