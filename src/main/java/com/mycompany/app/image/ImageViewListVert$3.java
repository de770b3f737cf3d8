/*
 * Executor task queued by ImageViewListVert$2 for a non-zero loadMode; it calls showLoading on the
 * viewer.
 */
package com.mycompany.app.image;

class ImageViewListVert$3 implements Runnable {
    public final ImageViewListVert owner;

    public ImageViewListVert$3(final ImageViewListVert owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.setLoading(true);
    }
}
