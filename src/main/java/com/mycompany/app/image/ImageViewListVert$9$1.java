package com.mycompany.app.image;

/**
 * Posted by ImageViewListVert$9 once the archive's name and saved place are read: the archive opens
 * at that place.
 */
class ImageViewListVert$9$1 implements Runnable {
    public final ImageViewListVert$9 parent;

    public ImageViewListVert$9$1(ImageViewListVert$9 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if (parent.owner.mainView != null) {
            parent.owner.loadImages();
        }
    }
}
