/*
 * Gives the image list adapter live reads of the viewer's current position, list view and path. On
 * each bind with a non-zero loadType, it tells the existing load wrapper which index is now bound.
 */
package com.mycompany.app.image;

import androidx.recyclerview.widget.RecyclerView;

class ImageViewListHori$20 implements ImageListAdapter.ImageListListener {
    public final ImageViewListHori viewer;

    public ImageViewListHori$20(ImageViewListHori viewer) {
        this.viewer = viewer;
    }

    @Override
    public final int getPosition() {
        return this.viewer.position;
    }

    @Override
    public final RecyclerView getListView() {
        return this.viewer.listView;
    }

    @Override
    public final String getPath() {
        return this.viewer.path;
    }

    @Override
    public final void onBind(int position) {
        // With no loadWrap yet, bound positions are not forwarded at all.
        if (this.viewer.loadType != 0 && this.viewer.loadWrap != null) {
            this.viewer.loadWrap.setIndex(position);
        }
    }
}
