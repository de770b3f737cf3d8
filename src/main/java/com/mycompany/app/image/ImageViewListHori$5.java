package com.mycompany.app.image;

import android.graphics.Point;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefImage;

class ImageViewListHori$5 implements ImageScrollListener {
    public final ImageViewListHori this$0;

    public ImageViewListHori$5(ImageViewListHori this$02) {
        this.this$0 = this$02;
    }

    /**
     * Zooming closes both cover views, records the new mode and lays the page out again at the
     * last known size.
     */
    @Override
    public final void onZoom(int mode) {
        if (this.this$0.listView != null) {
            if (this.this$0.imageCoverView != null) {
                this.this$0.imageCoverView.dismiss();
            }
            if (this.this$0.coverView != null) {
                this.this$0.coverView.hide(true);
            }
            this.this$0.zoomMode = mode;
            if (this.this$0.navLayout != null) {
                this.this$0.navLayout.showFade(true, false);
            }
            this.this$0.setCoverShown(false);
            this.this$0.updateSizeAndBounds(this.this$0.lastWidth, this.this$0.lastHeight, false);
        }
    }

    @Override
    public final void onLoadNext(int touchMode, boolean value) {
        if (this.this$0.listView != null) {
            this.this$0.openBook(this.this$0.pageCount, this.this$0.pageIndex, this.this$0.pageState, touchMode, this.this$0.path, value, false);
        }
    }

    @Override
    public final void onScroll(int index, int scale) {
        // The control shows the position the list has just reached.
        if (this.this$0.controlView != null) {
            this.this$0.controlView.setPosition(false, index, scale, index, scale);
        }
    }

    @Override
    public final boolean isControlShown() {
        return this.this$0.isControlVisible();
    }

    @Override
    public final Point getScreenSize() {
        // Without an activity there is no cached screen size, so the current display size is used.
        if (this.this$0.activity == null) {
            return MainUtil.getDisplaySize(this.this$0.context);
        }
        return this.this$0.activity.screenSize;
    }

    @Override
    public final void onPageChanged(boolean touchMode, int index, int scale, int width, int height) {
        int pageIndex;
        // Page changes are ignored while paused or once the list view is gone.
        if (this.this$0.listView != null && !this.this$0.paused) {
            if (this.this$0.imageCoverView != null) {
                this.this$0.imageCoverView.dismiss();
            }
            if (this.this$0.coverView != null) {
                this.this$0.coverView.hide(true);
            }
            this.this$0.setCoverShown(false);
            // A negative index maps to the last page, and larger indexes wrap. With pageCount 10,
            // index 23 gives page 3, and index -1 gives page 9. In reverse mode page 3 becomes
            // page 6.
            if (this.this$0.pageCount > 0) {
                pageIndex = index < 0 ? this.this$0.pageCount - 1 : index % this.this$0.pageCount;
                if (PrefImage.reverse) {
                    pageIndex = (this.this$0.pageCount - pageIndex) - 1;
                }
            } else {
                pageIndex = 0;
            }
            // The raw scale is kept in initialState. Outside landscape the page state is then
            // forced to 1.
            this.this$0.initialState = scale;
            if (!MainUtil.isLandscape(this.this$0.activity)) {
                scale = 1;
            }
            boolean changed;
            // changed is true when the page, its state or the view size differ from the values last
            // applied.
            if (pageIndex == this.this$0.pageIndex && scale == this.this$0.pageState && width == this.this$0.lastWidth && height == this.this$0.lastHeight) {
                changed = false;
            } else {
                changed = true;
            }
            // A real change, or any non-touch event, relayouts with the new values. A touch on the
            // same page only refreshes the translate button and the overlay.
            if (changed || !touchMode) {
                this.this$0.pageIndex = pageIndex;
                this.this$0.pageState = scale;
                this.this$0.updateSizeAndBounds(width, height, changed);
                return;
            }
            ImageViewListHori.refreshControl(this.this$0);
            if (this.this$0.transView != null && this.this$0.containerView != null) {
                this.this$0.containerView.post(() -> ImageViewListHori.showTransView(this.this$0));
            }
        }
    }
}
