/*
 * Turns on keep-screen-on for rootView. It does nothing when rootView is null or the flag is
 * already set, so running it repeatedly is harmless.
 */
package com.mycompany.app.image;

class ImageViewListVert$11 implements Runnable {
    public final ImageViewListVert this$0;
    
    public ImageViewListVert$11(final ImageViewListVert this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public final void run() {
        if (this.this$0.rootView == null) {
            return;
        }
        if (this.this$0.rootView.getKeepScreenOn()) {
            return;
        }
        this.this$0.rootView.setKeepScreenOn(true);
    }
}
