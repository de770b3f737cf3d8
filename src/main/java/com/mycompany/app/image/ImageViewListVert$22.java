/*
 * Entry point for loading an image. If cachePath is already known, it loads at once; otherwise
 * ImageViewListVert$22$1 resolves the path on the executor first.
 */
package com.mycompany.app.image;

import android.text.TextUtils;

class ImageViewListVert$22 implements Runnable {
    public final ImageViewListVert this$0;

    public ImageViewListVert$22(final ImageViewListVert this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void run() {
        if (this.this$0.control == null) {
            return;
        }
        if (!TextUtils.isEmpty(this.this$0.cachePath)) {
            ImageViewListVert.loadImage(this.this$0);
            return;
        }
        // Without an activity there is no executor to use, so nothing loads.
        if (this.this$0.activity == null) {
            return;
        }
        this.this$0.activity.runOnExecutor(new ImageViewListVert$22$1(this));
    }
}
