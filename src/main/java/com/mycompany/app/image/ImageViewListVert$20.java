/*
 * Exposes the viewer's recycler, current itemIndex and fileName to ImageListAdapter, and forwards
 * item load requests to webLoad.
 */
package com.mycompany.app.image;

import androidx.recyclerview.widget.RecyclerView;

class ImageViewListVert$20 implements ImageListAdapter.ImageListListener {
    public final ImageViewListVert this$0;

    public ImageViewListVert$20(final ImageViewListVert this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final RecyclerView getRecyclerView() {
        return this.this$0.pager;
    }

    @Override
    public final int getCurrentIndex() {
        return this.this$0.folder;
    }

    @Override
    public final String getCurrentPath() {
        return this.this$0.path;
    }

    @Override
    public final void onItemFailed(final int n) {
        // Items are fetched through webLoad only for a non-zero loadMode. With loadMode 0 or no
        // webLoad, the request is ignored.
        if (this.this$0.pos != 0 && this.this$0.webLoad != null) {
            this.this$0.webLoad.setIndex(n);
        }
    }
}
