/*
 * Exposes the viewer's recycler, current itemIndex and fileName to ImageListAdapter, and forwards
 * item load requests to webLoad.
 */
package com.mycompany.app.image;

import androidx.recyclerview.widget.RecyclerView;

class ImageViewListVert$20 implements ImageListAdapter.ImageListListener {
    public final ImageViewListVert owner;

    public ImageViewListVert$20(final ImageViewListVert owner) {
        this.owner = owner;
    }

    @Override
    public final RecyclerView getRecyclerView() {
        return this.owner.pager;
    }

    @Override
    public final int getCurrentIndex() {
        return this.owner.folder;
    }

    @Override
    public final String getCurrentPath() {
        return this.owner.path;
    }

    @Override
    public final void onItemFailed(final int n) {
        // Items are fetched through webLoad only for a non-zero loadMode. With loadMode 0 or no
        // webLoad, the request is ignored.
        if (this.owner.pos != 0 && this.owner.webLoad != null) {
            this.owner.webLoad.setIndex(n);
        }
    }
}
