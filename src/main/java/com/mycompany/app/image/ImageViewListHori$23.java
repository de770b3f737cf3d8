package com.mycompany.app.image;

import android.view.ViewGroup;

class ImageViewListHori$23 implements Runnable {
    public final ImageViewListHori owner;
    public final boolean keep;

    public ImageViewListHori$23(ImageViewListHori owner, boolean keep) {
        this.owner = owner;
        this.keep = keep;
    }

    /**
     * The view is added full size before loading. Loading is posted so it
     * runs after the add.
     */
    @Override
    public final void run() {
        if (owner.gifView == null || owner.containerView == null) {
            return;
        }
        owner.gifView.prepareView();
        owner.containerView.addView(owner.gifView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        owner.containerView.post(new ImageViewListHori$23$1(this));
    }
}
