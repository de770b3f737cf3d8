package com.mycompany.app.image;

import android.view.ViewGroup;

/**
 * 이미지 출력
 */
class ImageViewListVert$23 implements Runnable {
	public final ImageViewListVert owner;

	public final boolean isGif;

	public ImageViewListVert$23(final ImageViewListVert owner, final boolean isGif) {
		this.owner = owner;
		this.isGif = isGif;
	}

	// Gif 이미지를 출력한다.
	@Override
	public final void run() {
		if (owner.gifView == null || owner.mainView == null) return;
		// Prepare the view and attach it at full size. Loading is posted so
		// it runs after the view is attached.
		owner.gifView.prepareView();
		owner.mainView.addView(owner.gifView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		owner.mainView.post(new ImageViewListVert$23$1(this));
	}
}
