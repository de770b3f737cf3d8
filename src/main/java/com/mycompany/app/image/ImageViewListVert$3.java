/*
 * Executor task queued by ImageViewListVert$2 for a non-zero loadMode; it calls showLoading on the
 * viewer.
 */
package com.mycompany.app.image;

class ImageViewListVert$3 implements Runnable {
    public final ImageViewListVert this$0;

    public ImageViewListVert$3(final ImageViewListVert this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void run() {
        this.this$0.setLoading(true);
    }
}
