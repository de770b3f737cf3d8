/*
 * Posted back by ImageViewListVert$10 so that updateLayout runs on the root view's queue after
 * isTablet has been refreshed.
 */
package com.mycompany.app.image;

class ImageViewListVert$10$1 implements Runnable {
    public final ImageViewListVert$10 this$1;
    
    public ImageViewListVert$10$1(final ImageViewListVert$10 this$1) {
        this.this$1 = this$1;
    }
    
    @Override
    public final void run() {
        this.this$1.owner.updateLayout();
    }
}
