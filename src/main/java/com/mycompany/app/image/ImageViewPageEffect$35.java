/*
 * Popup dismiss listener that calls closeRotateMenu on the owner whenever the rotate menu closes.
 */
package com.mycompany.app.image;

import android.widget.PopupMenu;

class ImageViewPageEffect$35 implements PopupMenu.OnDismissListener
{
	public final ImageViewPageEffect owner;

	public ImageViewPageEffect$35(ImageViewPageEffect owner) {
		this.owner = owner;
	}

	@Override
	public final void onDismiss(PopupMenu menu) {
		owner.closeRotateMenu();
	}
}
