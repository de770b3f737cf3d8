/*
 * When the listened dialog is dismissed, dismisses captureDialog if it is still set and clears the
 * field. It then restores the view with false and starts capture, in that order, so capture begins
 * on the restored view.
 */
package com.mycompany.app.image;

import android.content.DialogInterface;

class ImageViewPageEffect$52$1$1 implements DialogInterface.OnDismissListener
{
	public final ImageViewPageEffect$52$1 owner;

	public ImageViewPageEffect$52$1$1(ImageViewPageEffect$52$1 owner) {
		this.owner = owner;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		if (this.owner.outer.effect.captureDialog != null) {
			this.owner.outer.effect.captureDialog.dismiss();
			this.owner.outer.effect.captureDialog = null;
		}

		this.owner.outer.effect.restoreView(false);
		this.owner.outer.effect.startCapture();
	}
}
