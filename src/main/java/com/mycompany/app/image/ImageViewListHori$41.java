/*
 * Fade listener for the crop guide. Once a fade ends in the hidden state, it releases the guide
 * frame, removes it from the container and clears the owner's reference. A fade that ends visible
 * leaves the frame in place, and fade-change events are ignored.
 */
package com.mycompany.app.image;

import com.mycompany.app.view.MyFadeListener;

class ImageViewListHori$41 implements MyFadeListener {
    public final ImageViewListHori owner;

    public ImageViewListHori$41(final ImageViewListHori owner) {
        this.owner = owner;
    }

    @Override
    public void onFadeEnd(final boolean visible) {
        if (visible) {
            return;
        }
        if (this.owner.guideFrame == null) {
            return;
        }
        if (this.owner.containerView == null) {
            return;
        }
        this.owner.guideFrame.release();
        this.owner.containerView.removeView(this.owner.guideFrame);
        this.owner.guideFrame = null;
    }

    @Override
    public void onFadeChanged(final boolean visible, final boolean fading) {
    }
}
