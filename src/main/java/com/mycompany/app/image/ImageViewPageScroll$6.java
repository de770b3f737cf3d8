package com.mycompany.app.image;

import android.view.View;

class ImageViewPageScroll$6 implements View.OnClickListener {
	public final ImageViewPageScroll owner;

	public ImageViewPageScroll$6(ImageViewPageScroll owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		// The control opens only when the viewer is unlocked and no control or dialog is
		// shown.
		if (!this.owner.locked) {
			if (!this.owner.isControlVisible()) {
				if (!this.owner.isDialogShown()) {
					this.owner.showControl(true);
				}
			}
		}
	}
}
