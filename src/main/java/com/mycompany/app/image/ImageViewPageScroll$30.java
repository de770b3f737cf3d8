/*
 * Listens to the first web loader. Item reports go to setPageError with their index and url, and
 * completion is ignored. A stall queues $32 on the activity executor unless scroll is already
 * compressed.
 */
package com.mycompany.app.image;

import com.mycompany.app.main.MainActivity;
import com.mycompany.app.web.WebLoadWrap;

class ImageViewPageScroll$30 implements WebLoadWrap.EmgLoadListener {
    public final ImageViewPageScroll scroll;

    public ImageViewPageScroll$30(ImageViewPageScroll scroll) {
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
        // compressed is checked here and again in $32, because it can turn true before the
        // executor runs the task.
        if (!scroll.compressed) {
            MainActivity activity = scroll.activity;
            if (activity != null) {
                activity.runOnExecutor(new ImageViewPageScroll$32(scroll));
            }
        }
    }
}
