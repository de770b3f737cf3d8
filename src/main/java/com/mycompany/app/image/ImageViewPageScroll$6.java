package com.mycompany.app.image;

import android.view.View;

class ImageViewPageScroll$6 implements View.OnClickListener {
	public final ImageViewPageScroll owner;

	public ImageViewPageScroll$6(ImageViewPageScroll owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		// The menu opens only when the viewer is unlocked, no bar is shown and touch is not
		// locked.
		if (!this.owner.locked) {
			if (!this.owner.isBarShown()) {
				if (!this.owner.isTouchLocked()) {
					this.owner.showMenu(true);
				}
			}
		}
	}
}
