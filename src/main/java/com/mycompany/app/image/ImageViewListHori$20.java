/*
 * Gives the image list adapter live reads of the viewer's book index, list view and path. A page
 * of a web album that failed (not loaded yet) is handed to the web loader to load next.
 */
package com.mycompany.app.image;

import androidx.recyclerview.widget.RecyclerView;

class ImageViewListHori$20 implements ImageListAdapter.ImageListListener {
    public final ImageViewListHori viewer;

    public ImageViewListHori$20(ImageViewListHori viewer) {
        this.viewer = viewer;
    }

    @Override
    public final int getCurrentIndex() {
        return this.viewer.albumIndex;
    }

    @Override
    public final RecyclerView getRecyclerView() {
        return this.viewer.listView;
    }

    @Override
    public final String getCurrentPath() {
        return this.viewer.path;
    }

    @Override
    public final void onItemFailed(int position) {
        // With no web loader yet, failed positions are not forwarded at all.
        if (this.viewer.loadMode != 0 && this.viewer.webLoad != null) {
            this.viewer.webLoad.setIndex(position);
        }
    }
}
