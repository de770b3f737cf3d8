/*
 * Counterpart of ImageViewListVert$11: it clears keep-screen-on on rootView, skipping the call
 * when rootView is null or the flag is already off.
 */
package com.mycompany.app.image;

class ImageViewListVert$12 implements Runnable {
    public final ImageViewListVert this$0;
    
    public ImageViewListVert$12(final ImageViewListVert this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public final void run() {
        if (this.this$0.rootView == null) {
            return;
        }
        if (!this.this$0.rootView.getKeepScreenOn()) {
            return;
        }
        this.this$0.rootView.setKeepScreenOn(false);
    }
}
