package com.mycompany.app.image;

import android.graphics.Bitmap;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.view.MyImageView;

class ImageViewListVert$23$1$1 implements ImageGifView.GifListener {
	public final ImageViewListVert$23$1 parent;
	public final String path;

	public ImageViewListVert$23$1$1(final ImageViewListVert$23$1 parent, final String path) {
		this.parent = parent;
		this.path = path;
	}

	@Override
	public void onGifFrame(MyImageView view) {
		// The GIF could not be played: the loading cover goes, and a bitmap of the same path, sized
		// for the current area, is put on the view. A null view, a missing compress or an invalid
		// bitmap leaves the view unchanged.
		parent.parent.owner.setLoading(false);
		if (view != null) {
			ImageViewListVert owner = parent.parent.owner;
			if (owner.compress != null) {
				int size = MainUtil.getImageSize(owner.activity, owner.isLandscape(), owner.type == 2);
				Bitmap bitmap = owner.compress.getBitmap(this.path, size, true);
				if (MainUtil.isValidBitmap(bitmap)) {
					view.setImageBitmap(bitmap);
				}
			}
		}
	}

	// 종료 처리
	@Override
	public void onGifClose() {
		ImageViewListVert owner = parent.parent.owner;
		// A second close does nothing. Release the view, detach it, then drop the reference.
		if (owner.gifView == null) return;

		owner.gifView.release();
		if (owner.mainView != null) {
			owner.mainView.removeView(owner.gifView);
		}

		owner.gifView = null;
	}

	// 이미지 로딩 이후 처리
	@Override
	public void onGifState(boolean done) {
		ImageViewListVert$23 task = parent.parent;
		// Once the GIF plays the loading cover goes; its end changes nothing.
		if (!done) {
			task.owner.setLoading(false);
		}
	}
}
