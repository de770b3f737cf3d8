/*
 * Shows the control with true only when touch is not locked and neither a menu nor a dialog is
 * showing. Otherwise the click is ignored.
 */
package com.mycompany.app.image;

import android.view.View;

class ImageViewPageEffect$5 implements View.OnClickListener
{
	public final ImageViewPageEffect owner;

	public ImageViewPageEffect$5(ImageViewPageEffect owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		if (!this.owner.isTouchLocked) {
			if (!this.owner.isMenuShown()) {
				if (!this.owner.isDialogShown()) {
					this.owner.showControl(true);
				}
			}
		}
	}
}
