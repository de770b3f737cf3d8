/*
 * Runnable that calls ImageViewPageEffect.runPostAction for its owner, so that call can be posted
 * or queued.
 */
package com.mycompany.app.image;

class ImageViewPageEffect$3 implements Runnable
{
	public final ImageViewPageEffect owner;

	public ImageViewPageEffect$3(ImageViewPageEffect owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		ImageViewPageEffect.runPostAction(this.owner);
	}
}
