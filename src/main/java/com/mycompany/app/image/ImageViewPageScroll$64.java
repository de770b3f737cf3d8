/*
 * Listener for the translation view. It mirrors the OCR control listener: close, anchor click and
 * anchor touch go to the scroller's static helpers. Start and run need mTransEnabled and no OCR in
 * progress, which otherwise gives a wait_retry toast. A start with the flag set and
 * PrefAlbum.ocrConfirm on asks for confirmation first.
 */
package com.mycompany.app.image;

import android.view.View;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.soulbrowser.R;

class ImageViewPageScroll$64 implements ImageTransView.ImageTransListener {
    public final ImageViewPageScroll pageScroll;

    public ImageViewPageScroll$64(ImageViewPageScroll imageViewPageScroll) {
        this.pageScroll = imageViewPageScroll;
    }

    @Override
    public final void onTransClose() {
        ImageViewPageScroll.closeTrans(this.pageScroll);
    }

    @Override
    public final void onTransStart(boolean z) {
        if (this.pageScroll.mTransEnabled) {
            if (this.pageScroll.isOcrRunning()) {
                MainUtil.showToast(this.pageScroll.context, R.string.wait_retry);
            } else if (!z || !PrefAlbum.ocrConfirm) {
                this.pageScroll.removeOcrCtrl();
                this.pageScroll.hideControl(true);
                ImageViewPageScroll.startTrans(this.pageScroll, z);
            } else {
                ImageViewPageScroll.showTransConfirm(this.pageScroll);
            }
        }
    }

    @Override
    public final void onTransAnchor(View view) {
        ImageViewPageScroll.clickAnchor(this.pageScroll, view);
    }

    @Override
    public final void onTransAnchorTouch(View view) {
        ImageViewPageScroll.touchAnchor(this.pageScroll, view);
    }

    @Override
    public final void onTransRun() {
        if (this.pageScroll.mTransEnabled) {
            if (this.pageScroll.isOcrRunning()) {
                MainUtil.showToast(this.pageScroll.context, R.string.wait_retry);
                return;
            }
            this.pageScroll.removeOcrCtrl();
            this.pageScroll.hideControl(true);
            // OCR runs on the current page's archive path; without an archive nothing starts.
            if (this.pageScroll.compress != null) {
                ImageViewPageScroll.startOcr(this.pageScroll, this.pageScroll.compress.getPath(this.pageScroll.mPageIndex), null, false);
            }
        }
    }
}
