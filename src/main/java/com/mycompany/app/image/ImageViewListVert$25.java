/*
 * Listener for the primary web loader. Errors go to ImageViewListVert.onEmgError and readiness is
 * ignored. Completion queues ImageViewListVert$27 on the executor to stop compress loading.
 */
package com.mycompany.app.image;

import com.mycompany.app.web.WebLoadWrap;

class ImageViewListVert$25 implements WebLoadWrap.EmgLoadListener {
    public final ImageViewListVert this$0;

    public ImageViewListVert$25(final ImageViewListVert this$0) {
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
        // isStopped is checked here and again in ImageViewListVert$27, because the executor task
        // runs later.
        if (this.this$0.isStopped) {
            return;
        }
        if (this.this$0.activity == null) {
            return;
        }
        this.this$0.activity.runOnExecutor(new ImageViewListVert$27(this.this$0));
    }
}
