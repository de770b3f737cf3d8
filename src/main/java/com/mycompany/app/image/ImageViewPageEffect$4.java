/*
 * On any size change, posts ImageViewPageEffect$4$1 to mainLayout so that transView refreshes
 * later on the layout's queue. It does nothing when transView or mainLayout is null.
 */
package com.mycompany.app.image;

import android.view.View;

class ImageViewPageEffect$4 implements ImageSizeListener
{
	public final ImageViewPageEffect owner;

	public ImageViewPageEffect$4(ImageViewPageEffect owner) {
		this.owner = owner;
	}

	@Override
	public final void onSizeChanged(View view, int width, int height) {
		if (this.owner.transView == null) {
			return;
		}

		if (this.owner.mainLayout == null) {
			return;
		}

		this.owner.mainLayout.post(new ImageViewPageEffect$4$1(this));
	}
}
