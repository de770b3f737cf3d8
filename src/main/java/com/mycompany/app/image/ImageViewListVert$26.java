/*
 * Listener for the alternate web loader, mirroring ImageViewListVert$25. Errors go to the shared
 * onEmgError and readiness is ignored.
 */
package com.mycompany.app.image;

import com.mycompany.app.web.WebLoadWrap;

class ImageViewListVert$26 implements WebLoadWrap.EmgLoadListener {
    public final ImageViewListVert this$0;

    public ImageViewListVert$26(final ImageViewListVert this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onLoadComplete() {
    }

    @Override
    public final void onItemLoaded(final int n, final String s) {
        ImageViewListVert.onEmgError(this.this$0, n, s);
    }

    @Override
    public final void onLoadStalled() {
        // Completion is skipped once loading has stopped or the activity is gone; otherwise
        // ImageViewListVert$27 is queued.
        if (this.this$0.isStopped) {
            return;
        }
        if (this.this$0.activity == null) {
            return;
        }
        this.this$0.activity.runOnExecutor(new ImageViewListVert$27(this.this$0));
    }
}
