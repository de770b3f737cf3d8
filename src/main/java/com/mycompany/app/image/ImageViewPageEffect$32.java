/*
 * Tells MainActivity how to draw the system bars for the image view. It always requests
 * fullscreen, never asks for a dark status bar, and asks for a light nav bar only in full mode
 * with no popup shown.
 */
package com.mycompany.app.image;

import com.mycompany.app.main.MainActivity;

class ImageViewPageEffect$32 implements MainActivity.SystemBarListener
{
	public final ImageViewPageEffect owner;

	public ImageViewPageEffect$32(ImageViewPageEffect owner) {
		this.owner = owner;
	}

	@Override
	public final boolean isDarkStatusBar() {
		return false;
	}

	@Override
	public final boolean isLightNavBar() {
		if (this.owner.isFullMode()) {
			return !this.owner.isPopupShown();
		}

		return false;
	}

	@Override
	public final boolean isFullscreen() {
		return true;
	}
}
