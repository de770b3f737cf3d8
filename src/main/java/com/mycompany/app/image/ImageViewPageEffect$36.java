/*
 * Posted task that shows rotateMenu, and does nothing if the menu was cleared before the task ran.
 */
package com.mycompany.app.image;

class ImageViewPageEffect$36 implements Runnable
{
	public final ImageViewPageEffect owner;

	public ImageViewPageEffect$36(ImageViewPageEffect owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (this.owner.rotateMenu != null) {
			this.owner.rotateMenu.show();
		}

	}
}
