/*
 * Touch listener for the crop guide. On the first touch it turns mGuideCrop off in memory and in
 * stored settings, then hides the guide with animation.
 */
package com.mycompany.app.image;

import android.view.MotionEvent;
import android.view.View;

import com.mycompany.app.pref.PrefPdf;
import com.mycompany.app.pref.PrefSet;

class ImageViewPageEffect$45 implements View.OnTouchListener
{
	public final ImageViewPageEffect owner;

	public ImageViewPageEffect$45(ImageViewPageEffect owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (PrefPdf.mGuideCrop) {
			PrefPdf.mGuideCrop = false;
			PrefSet.setBoolean(7, this.owner.context, "mGuideCrop", false);
		}

		if (this.owner.cropGuide != null) {
			this.owner.cropGuide.hide(true);
		}

		// Returning false leaves the event unconsumed, so the view's own touch handling, such as
		// the panel's click listener, still runs.
		return false;
	}
}
