package com.mycompany.app.image;

/**
 * Posted by ImageViewListHori$9 once the archive's saved place is read: the archive loads again at
 * that place.
 */
class ImageViewListHori$9$1 implements Runnable {
    public final ImageViewListHori$9 parent;

    public ImageViewListHori$9$1(ImageViewListHori$9 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if (parent.host.containerView != null) {
            parent.host.startLoad(false);
        }
    }
}
