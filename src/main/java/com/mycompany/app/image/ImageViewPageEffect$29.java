/*
 * Listens to the sub loader and forwards each loaded item to onWebResult. A stall queues the
 * shared reload task unless done was already notified.
 */
package com.mycompany.app.image;

import com.mycompany.app.web.WebLoadWrap;

class ImageViewPageEffect$29 implements WebLoadWrap.EmgLoadListener
{
	public final ImageViewPageEffect owner;

	public ImageViewPageEffect$29(ImageViewPageEffect owner) {
		this.owner = owner;
	}

	@Override
	public final void onLoadComplete() {
	}

	@Override
	public final void onItemLoaded(int index, String url) {
		ImageViewPageEffect.onWebResult(this.owner, index, url);
	}

	@Override
	public final void onLoadStalled() {
		// The same check as the main listener, so either loader's stall triggers at most one
		// reload.
		if (!this.owner.doneNotified && this.owner.activity != null) {
			this.owner.activity.runOnExecutor(new ImageViewPageEffect$30(this.owner));
		}

	}
}
