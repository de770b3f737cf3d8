/*
 * Forwards scroll, zoom, page-change and load-more events from the vertical image list to the
 * viewer that owns it, writing its shared position fields (index, extra, offsets, scroll position)
 * and driving its control bar. Zoom and page-change handling first dismiss the image cover, hide
 * the cover view and end the loading state, then redraw the position. The zoom, page-change and
 * load-more handlers do nothing while the pager is null, and page changes are also ignored once
 * the viewer is stopped.
 */
package com.mycompany.app.image;

import android.graphics.Point;

import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainUtil;

class ImageViewListVert$5 implements ImageScrollListener {
    public final ImageViewListVert outer;

    public ImageViewListVert$5(ImageViewListVert outer) {
        this.outer = outer;
    }

    @Override
    public final void onScroll(int index, int scale) {
        ImageViewListVert imageViewListVert = this.outer;
        if (imageViewListVert.control != null) {
            // Asks the viewer to keep the screen on while the list is being scrolled.
            imageViewListVert.setKeepScreen(true);
            // The position the list reached is both the start and the end of the move shown.
            imageViewListVert.control.setPosition(false, index, scale, index, scale);
        }
    }

    @Override
    public final void onZoom(int mode) {
        ImageViewListVert imageViewListVert = this.outer;
        if (imageViewListVert.pager != null) {
            if (imageViewListVert.mImageCover != null) {
                imageViewListVert.mImageCover.dismiss();
            }
            if (imageViewListVert.coverView != null) {
                imageViewListVert.coverView.hide(true);
            }
            // The zoom mode is stored as the viewer's scroll position before the controls fade and
            // the position is redrawn.
            this.outer.mScrollPos = mode;
            if (imageViewListVert.control != null) {
                imageViewListVert.control.showFade(false);
            }
            this.outer.setLoading(false);
            ImageViewListVert listVert = this.outer;
            // Redraws at the offsets already stored, with the change flag false.
            listVert.updatePosition(listVert.mOffsetX, listVert.mOffsetY, false);
        }
    }

    @Override
    public final Point getScreenSize() {
        ImageViewListVert imageViewListVert = this.outer;
        MainActivity mainActivity = imageViewListVert.activity;
        // Falls back to the display size from the context when no activity is attached.
        if (mainActivity == null) {
            return MainUtil.getDisplaySize(imageViewListVert.context);
        }
        return mainActivity.screenSize;
    }

    @Override
    public final boolean isControlShown() {
        return this.outer.isControlVisible();
    }

    @Override
    public final void onPageChanged(boolean finished, int x, int y, int fromX, int fromY) {
        ImageViewListVert imageViewListVert = this.outer;
        if (imageViewListVert.pager != null && !imageViewListVert.mStopped) {
            int index = 0;
            if (imageViewListVert.mImageCover != null) {
                imageViewListVert.mImageCover.dismiss();
            }
            if (imageViewListVert.coverView != null) {
                imageViewListVert.coverView.hide(true);
            }
            this.outer.setLoading(false);
            // Maps the raw page x into 0..count-1: a negative x selects the last page, otherwise
            // it wraps, e.g. count 10 and x 23 give index 3; with count 0 the index stays 0.
            if (this.outer.count > 0) {
                if (x < 0) {
                    index = this.outer.count - 1;
                } else {
                    index = x % this.outer.count;
                }
            }
            // The raw y is kept before narrow screens force it to 1.
            this.outer.mRawPagePos = y;
            if (!MainUtil.isWideScreen(this.outer.activity)) {
                y = 1;
            }
            // True when the page, extra value or offsets differ from what the viewer already
            // holds.
            boolean changed = !(index == this.outer.index && y == this.outer.extra && fromX == this.outer.mOffsetX && fromY == this.outer.mOffsetY);
            // While the move is unfinished, or anything changed, the new page is stored and the
            // position updated; only a finished move that changed nothing refreshes the page and,
            // if a translation view exists, reshows it after layout via post.
            if (changed || !finished) {
                this.outer.index = index;
                this.outer.extra = y;
                this.outer.updatePosition(fromX, fromY, changed);
                return;
            }
            this.outer.updatePage();
            if (this.outer.imageTrans != null && this.outer.mainView != null) {
                this.outer.mainView.post(() -> ImageViewListVert.showTransView(this.outer));
            }
        }
    }

    @Override
    public final void onLoadNext(int touchMode, boolean next) {
        ImageViewListVert imageViewListVert = this.outer;
        if (imageViewListVert.pager != null) {
            // Requests the next or previous batch using the current count, index, extra value and
            // path.
            imageViewListVert.loadList(imageViewListVert.count, this.outer.index, this.outer.extra, touchMode, this.outer.path, next, false);
        }
    }
}
