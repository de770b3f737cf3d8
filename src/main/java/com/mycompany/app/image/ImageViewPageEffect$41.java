/*
 * When the settings dialog reports a change, sets dialogChanged and reloads. The flag tells the
 * dismiss listener in ImageViewPageEffect$42 not to restore the view as well.
 */
package com.mycompany.app.image;

import com.mycompany.app.dialog.DialogSetImage;

class ImageViewPageEffect$41 implements DialogSetImage.ChangedListener
{
	public final ImageViewPageEffect owner;

	public ImageViewPageEffect$41(ImageViewPageEffect owner) {
		this.owner = owner;
	}

	@Override
	public final void onChanged() {
		this.owner.dialogChanged = true;
		this.owner.reload(true);
	}
}
