/*
 * Popup dismiss listener that calls closeReverseMenu on the owner whenever the reverse menu
 * closes.
 */
package com.mycompany.app.image;

import android.widget.PopupMenu;

class ImageViewPageEffect$38 implements PopupMenu.OnDismissListener
{
	public final ImageViewPageEffect owner;

	public ImageViewPageEffect$38(ImageViewPageEffect owner) {
		this.owner = owner;
	}

	@Override
	public final void onDismiss(PopupMenu menu) {
		owner.closeReverseMenu();
	}
}
