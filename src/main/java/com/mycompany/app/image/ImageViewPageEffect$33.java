/*
 * Refreshes the view. If the crop guide preference is on and no guide exists yet, it then posts
 * ImageViewPageEffect$43 to mainLayout to build the guide.
 */
package com.mycompany.app.image;

import com.mycompany.app.pref.PrefPdf;

class ImageViewPageEffect$33 implements Runnable
{
	public final ImageViewPageEffect owner;

	public ImageViewPageEffect$33(ImageViewPageEffect owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.updateView(true);
		if (PrefPdf.mGuideCrop && this.owner.cropGuide == null) {
			// Without mainLayout the guide has nowhere to attach, so the post is skipped.
			if (this.owner.mainLayout == null) {
				return;
			}

			this.owner.mainLayout.post(new ImageViewPageEffect$43(this.owner));
		}

	}
}
