package com.mycompany.app.image;

import android.view.View;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.soulbrowser.R;

/**
 * Same OCR and translation handling as the control bar listener, here for the translation view.
 */
class ImageViewListVert$59 implements ImageTransView.ImageTransListener {
    public final ImageViewListVert outer;

    public ImageViewListVert$59(ImageViewListVert outer) {
        this.outer = outer;
    }

    @Override
    public final void onOcr(boolean resize) {
        if (this.outer.mImageLoaded) {
            if (this.outer.isOcrBusy()) {
                MainUtil.showToast(this.outer.mContext, R.string.wait_retry);
            } else if (!resize || !PrefAlbum.mResizeNotice) {
                this.outer.cancelOcr();
                this.outer.showLoading(true);
                ImageViewListVert.startOcr(this.outer, resize);
            } else {
                ImageViewListVert.confirmResize(this.outer);
            }
        }
    }

    @Override
    public final void onTrans() {
        if (this.outer.mImageLoaded) {
            if (this.outer.isOcrBusy()) {
                MainUtil.showToast(this.outer.mContext, R.string.wait_retry);
                return;
            }
            // Any earlier OCR is cancelled before the loading cover is shown.
            this.outer.cancelOcr();
            this.outer.showLoading(true);
            if (this.outer.mCompress != null) {
                ImageViewListVert.startTrans(this.outer, this.outer.mCompress.getPath(this.outer.mPageIndex), null, false);
            }
        }
    }

    @Override
    public final void onBackMenu(View view) {
        ImageViewListVert.showBackMenu(this.outer, view);
    }

    @Override
    public final void onHide() {
        ImageViewListVert.hideTrans(this.outer);
    }

    @Override
    public final void onLangMenu(View view) {
        ImageViewListVert.showLangMenu(this.outer, view);
    }
}
