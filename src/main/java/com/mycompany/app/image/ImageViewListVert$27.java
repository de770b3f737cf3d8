/*
 * Stops compress loading once and marks isStopped. Later runs return at the isStopped check, so
 * both web loaders finishing still causes only one stopLoad.
 */
package com.mycompany.app.image;

class ImageViewListVert$27 implements Runnable {
    public final ImageViewListVert this$0;

    public ImageViewListVert$27(final ImageViewListVert this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void run() {
        if (this.this$0.isStopped) {
            return;
        }
        if (this.this$0.compress == null) {
            return;
        }
        this.this$0.compress.reload();
        this.this$0.isStopped = true;
    }
}
