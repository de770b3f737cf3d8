/*
 * Counterpart of ImageViewListVert$11: it clears keep-screen-on on rootView, skipping the call
 * when rootView is null or the flag is already off.
 */
package com.mycompany.app.image;

class ImageViewListVert$12 implements Runnable {
    public final ImageViewListVert owner;
    
    public ImageViewListVert$12(final ImageViewListVert owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        if (this.owner.rootView == null) {
            return;
        }
        if (!this.owner.rootView.getKeepScreenOn()) {
            return;
        }
        this.owner.rootView.setKeepScreenOn(false);
    }
}
