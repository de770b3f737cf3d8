/*
 * Listens to the second web loader and acts exactly as $30 does. Item reports go to setPageError,
 * completion is ignored, and a stall queues $32 unless scroll is already compressed.
 */
package com.mycompany.app.image;

import com.mycompany.app.main.MainActivity;
import com.mycompany.app.web.WebLoadWrap;

class ImageViewPageScroll$31 implements WebLoadWrap.EmgLoadListener {
    public final ImageViewPageScroll scroll;

    public ImageViewPageScroll$31(ImageViewPageScroll scroll) {
        this.scroll = scroll;
    }

    @Override
    public final void onLoadComplete() {
    }

    @Override
    public final void onItemLoaded(int index, String url) {
        ImageViewPageScroll.setPageError(scroll, index, url);
    }

    @Override
    public final void onLoadStalled() {
        ImageViewPageScroll scroll = this.scroll;
        // If the activity is gone, the stall is dropped and compressed stays false, so a later
        // stall can still queue the reload.
        if (!scroll.compressed) {
            MainActivity activity = scroll.activity;
            if (activity != null) {
                activity.runOnExecutor(new ImageViewPageScroll$32(scroll));
            }
        }
    }
}
