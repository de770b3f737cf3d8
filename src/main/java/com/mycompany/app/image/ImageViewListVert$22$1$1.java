/*
 * Posted to the root view by ImageViewListVert$22$1 to call loadImage once cachePath has been set.
 */
package com.mycompany.app.image;

class ImageViewListVert$22$1$1 implements Runnable {
    public final ImageViewListVert$22$1 this$2;
    
    public ImageViewListVert$22$1$1(final ImageViewListVert$22$1 this$2) {
        this.this$2 = this$2;
    }
    
    @Override
    public final void run() {
        ImageViewListVert.loadImage(this.this$2.parent.this$0);
    }
}
