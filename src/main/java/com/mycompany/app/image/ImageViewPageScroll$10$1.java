package com.mycompany.app.image;

/**
 * Posted to the main frame by $10, so onLoadInfo runs on the UI thread after the archive's saved
 * info has been read.
 */
class ImageViewPageScroll$10$1 implements Runnable {
    public final ImageViewPageScroll$10 parent;

    public ImageViewPageScroll$10$1(ImageViewPageScroll$10 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.scroll.onLoadInfo();
    }
}
