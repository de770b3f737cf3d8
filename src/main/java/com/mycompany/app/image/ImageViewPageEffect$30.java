/*
 * Reloads compress once after a stalled web load. doneNotified is set only after a reload, so if
 * compress is null a later stall can try again.
 */
package com.mycompany.app.image;

class ImageViewPageEffect$30 implements Runnable
{
	public final ImageViewPageEffect owner;

	public ImageViewPageEffect$30(ImageViewPageEffect owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (this.owner.doneNotified) {
			return;
		}

		if (this.owner.compress != null) {
			this.owner.compress.reload();
			this.owner.doneNotified = true;
		}

	}
}
