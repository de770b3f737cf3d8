/*
 * Turns on keep-screen-on for rootView. It does nothing when rootView is null or the flag is
 * already set, so running it repeatedly is harmless.
 */
package com.mycompany.app.image;

class ImageViewListVert$11 implements Runnable {
    public final ImageViewListVert owner;
    
    public ImageViewListVert$11(final ImageViewListVert owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        if (this.owner.rootView == null) {
            return;
        }
        if (this.owner.rootView.getKeepScreenOn()) {
            return;
        }
        this.owner.rootView.setKeepScreenOn(true);
    }
}
