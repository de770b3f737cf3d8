/*
 * Fade listener for the crop guide. When a fade ends with the guide hidden, it releases the guide,
 * removes it from mainLayout and clears the field, so a later run can build a new guide. Shown
 * fades and fade changes are ignored.
 */
package com.mycompany.app.image;

import com.mycompany.app.view.MyFadeListener;

class ImageViewPageEffect$44 implements MyFadeListener
{
	public final ImageViewPageEffect owner;

	public ImageViewPageEffect$44(ImageViewPageEffect owner) {
		this.owner = owner;
	}

	@Override
	public final void onFadeEnd(boolean shown) {
		if (shown) {
			return;
		}

		if (this.owner.cropGuide != null) {
			if (this.owner.mainLayout == null) {
				return;
			}

			this.owner.cropGuide.release();
			this.owner.mainLayout.removeView(this.owner.cropGuide);
			this.owner.cropGuide = null;
		}

	}

	@Override
	public final void onFadeChanged(boolean shown, boolean animated) {
	}
}
