/*
 * On dismiss, returns at once if the owner is destroyed. Otherwise it dismisses the book list,
 * marks any running bookTask as cancelled and drops it.
 */
package com.mycompany.app.image;

import android.content.DialogInterface;

class ImageViewPageEffect$51 implements DialogInterface.OnDismissListener
{
	public final ImageViewPageEffect owner;

	public ImageViewPageEffect$51(ImageViewPageEffect owner) {
		this.owner = owner;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		if (this.owner.isDestroyed) {
			return;
		}

		this.owner.dismissListBook();
		if (this.owner.bookTask != null) {
			this.owner.bookTask.cancelled = true;
		}

		this.owner.bookTask = null;
		// dialogChanged is consumed here. Only when no change happened is the control shown with
		// false.
		if (this.owner.dialogChanged) {
			this.owner.dialogChanged = false;
		} else {
			this.owner.showControl(false);
		}

	}
}
