/*
 * Posted task that refreshes transView. It checks the field again because it may have been cleared
 * between posting and running.
 */
package com.mycompany.app.image;

class ImageViewPageEffect$4$1 implements Runnable
{
	public final ImageViewPageEffect$4 owner;

	public ImageViewPageEffect$4$1(ImageViewPageEffect$4 owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (this.owner.owner.transView != null) {
			this.owner.owner.transView.refresh();
		}

	}
}
