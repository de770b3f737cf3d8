/*
 * When the settings dialog is dismissed, closes it. If dialogChanged is set, a reload already
 * happened, so the flag is consumed; otherwise the view is restored.
 */
package com.mycompany.app.image;

import android.content.DialogInterface;

class ImageViewPageEffect$42 implements DialogInterface.OnDismissListener
{
	public final ImageViewPageEffect owner;

	public ImageViewPageEffect$42(ImageViewPageEffect owner) {
		this.owner = owner;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		this.owner.closeSetDialog();
		if (this.owner.dialogChanged) {
			this.owner.dialogChanged = false;
		} else {
			this.owner.restoreView(true);
		}

	}
}
