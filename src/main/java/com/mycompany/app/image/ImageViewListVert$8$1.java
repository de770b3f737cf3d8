package com.mycompany.app.image;

/**
 * Posted by ImageViewListVert$8 once the PDF's name and saved place are read: the PDF opens at
 * that place.
 */
class ImageViewListVert$8$1 implements Runnable {
    public final ImageViewListVert$8 parent;

    public ImageViewListVert$8$1(ImageViewListVert$8 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if (parent.outer.mainView != null) {
            parent.outer.loadImages();
        }
    }
}
