/*
 * Size listener that, when both transView and containerView exist, queues a transView refresh on
 * containerView's message queue rather than refreshing inside the size callback itself.
 */
package com.mycompany.app.image;

import android.view.View;

class ImageViewListHori$4 implements ImageSizeListener {
    public final ImageViewListHori owner;

    public ImageViewListHori$4(final ImageViewListHori owner) {
        this.owner = owner;
    }

    @Override
    public void onSizeChanged(final View view, final int width, final int height) {
        if (this.owner.transView != null) {
            if (this.owner.containerView != null) {
                this.owner.containerView.post(new ImageViewListHori$4$1(this));
            }
        }
    }
}
