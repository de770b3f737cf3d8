/*
 * Listener for the translation overlay view, with the same actions as the OCR control: onTrans and
 * onRefresh start OCR or translation of the current page under the same loaded and running checks,
 * but mark progress with setLoading instead of showLoading. The color, seek and language buttons
 * open the background menu, the text-size dialog and the language menu.
 */
package com.mycompany.app.image;

import android.view.View;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.soulbrowser.R;

class ImageViewListVert$59 implements ImageTransView.ImageTransListener {
    public final ImageViewListVert outer;

    public ImageViewListVert$59(ImageViewListVert outer) {
        this.outer = outer;
    }

    @Override
    public final void onTrans(boolean resize) {
        if (this.outer.mImageLoaded) {
            if (this.outer.isRunning()) {
                MainUtil.showToast(this.outer.context, R.string.wait_retry);
            } else if (!resize || !PrefAlbum.mResizeNotice) {
                this.outer.cancelOcr();
                this.outer.setLoading(true);
                ImageViewListVert.startOcr(this.outer, resize);
            } else {
                ImageViewListVert.confirmResize(this.outer);
            }
        }
    }

    @Override
    public final void onRefresh() {
        if (this.outer.mImageLoaded) {
            if (this.outer.isRunning()) {
                MainUtil.showToast(this.outer.context, R.string.wait_retry);
                return;
            }
            this.outer.cancelOcr();
            this.outer.setLoading(true);
            if (this.outer.compress != null) {
                ImageViewListVert.startTrans(this.outer, this.outer.compress.getPath(this.outer.index), null, false);
            }
        }
    }

    @Override
    public final void onColor(View view) {
        ImageViewListVert.showBackMenu(this.outer, view);
    }

    @Override
    public final void onSeek() {
        ImageViewListVert.showTextSizeDialog(this.outer);
    }

    @Override
    public final void onLang(View view) {
        ImageViewListVert.showLangMenu(this.outer, view);
    }
}
