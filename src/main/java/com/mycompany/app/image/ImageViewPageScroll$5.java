/*
 * Resizing hook for the image view. It rescales the pager and passes the new size to the control,
 * but only when the pager exists and the control and a known view size exist.
 */
package com.mycompany.app.image;

import android.view.View;

import com.mycompany.app.main.MainUtil;

class ImageViewPageScroll$5 implements ImageSizeListener {
    public final ImageViewPageScroll pageScroll;

    public ImageViewPageScroll$5(ImageViewPageScroll pageScroll) {
        this.pageScroll = pageScroll;
    }

    @Override
    public final void onSizeChanged(View view, int width, int height) {
        if (this.pageScroll.pager != null) {
            this.pageScroll.pager.updateScale();
            // A view width or height of -1 means the size is not known yet, so the control is left
            // alone.
            if (this.pageScroll.control != null && this.pageScroll.mViewWidth > -1 && this.pageScroll.mViewHeight > -1) {
                // In landscape with page mode 3 or 4 the control gets half the view width, e.g.
                // 2000 becomes 1000. Here ^ true negates isFullScreen.
                if ((this.pageScroll.mPageMode == 3 || this.pageScroll.mPageMode == 4) && MainUtil.isLandscape(this.pageScroll.activity)) {
                    this.pageScroll.control.updateSize(MainUtil.isFullScreen(this.pageScroll.activity) ^ true, width, height, this.pageScroll.mViewWidth / 2, this.pageScroll.mViewHeight);
                    return;
                }
                this.pageScroll.control.updateSize(MainUtil.isFullScreen(this.pageScroll.activity) ^ true, width, height, this.pageScroll.mViewWidth, this.pageScroll.mViewHeight);
            }
        }
    }
}
