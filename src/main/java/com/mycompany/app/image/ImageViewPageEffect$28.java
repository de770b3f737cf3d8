/*
 * Listens to the main loader. Each loaded item goes to onWebResult with its index and URL, and
 * completion is ignored.
 */
package com.mycompany.app.image;

import com.mycompany.app.web.WebLoadWrap;

class ImageViewPageEffect$28 implements WebLoadWrap.EmgLoadListener
{
	public final ImageViewPageEffect owner;

	public ImageViewPageEffect$28(ImageViewPageEffect owner) {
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
		// A stall queues ImageViewPageEffect$30 on the executor. That task checks doneNotified
		// again, because the flag may be set before it runs.
		if (!this.owner.doneNotified && this.owner.activity != null) {
			this.owner.activity.runOnExecutor(new ImageViewPageEffect$30(this.owner));
		}

	}
}
