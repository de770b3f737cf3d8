package com.mycompany.app.image;

import com.mycompany.app.main.MainUtil;

class ImageViewListVert$22$1 implements Runnable {
	public final ImageViewListVert$22 parent;

	public ImageViewListVert$22$1(final ImageViewListVert$22 parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		ImageViewListVert owner = parent.this$0;
		// Nothing is computed once the control is gone.
		if (owner.control != null) {
			// Type 1 takes its title from the album (its name without the extension, as the album
			// list shows it), and every other type takes it from the path.
			// The view update is posted afterwards.
			if (owner.type == 1) {
				owner.title = MainUtil.removeExtension(MainUtil.getFileName(owner.context, owner.path));
			} else {
				owner.title = MainUtil.getFileName(owner.context, owner.path);
			}

			if (owner.mainView != null) {
				owner.mainView.post(new ImageViewListVert$22$1$1(this));
			}
		}
	}
}
