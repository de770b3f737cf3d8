/*
 * Final step of the file-name lookup, posted to the main layout, that applies the name already
 * stored on the viewer.
 */
package com.mycompany.app.image;

class ImageViewListHori$22$1$1 implements Runnable {
    public final ImageViewListHori$22$1 parent;

    public ImageViewListHori$22$1$1(ImageViewListHori$22$1 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        ImageViewListHori.refreshControl(this.parent.task.viewer);
    }
}
