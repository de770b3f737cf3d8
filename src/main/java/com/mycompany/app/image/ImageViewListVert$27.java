/*
 * Stops compress loading once and marks isStopped. Later runs return at the isStopped check, so
 * both web loaders finishing still causes only one stopLoad.
 */
package com.mycompany.app.image;

class ImageViewListVert$27 implements Runnable {
    public final ImageViewListVert owner;

    public ImageViewListVert$27(final ImageViewListVert owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.isStopped) {
            return;
        }
        if (this.owner.compress == null) {
            return;
        }
        this.owner.compress.reload();
        this.owner.isStopped = true;
    }
}
