/*
 * Dialog dismiss listener that calls closeOptionDialog on the owner however the option dialog was
 * closed.
 */
package com.mycompany.app.image;

import android.content.DialogInterface;

class ImageViewPageEffect$47 implements DialogInterface.OnDismissListener
{
	public final ImageViewPageEffect owner;

	public ImageViewPageEffect$47(ImageViewPageEffect owner) {
		this.owner = owner;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		this.owner.closeOptionDialog();
	}
}
