package com.mycompany.app.image;

class ImageViewPageEffect$40 implements Runnable
{
	public final ImageViewPageEffect owner;

	public ImageViewPageEffect$40(ImageViewPageEffect owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Posted wrapper that runs runPostAction on the owner, as $3 does.
		ImageViewPageEffect.runPostAction(this.owner);
	}
}
