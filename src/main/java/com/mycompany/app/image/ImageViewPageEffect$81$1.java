/*
 * Posted through the main layout after ImageViewPageEffect$81 has parked a page path, bitmap and
 * OCR name on the effect. It takes and clears those three fields, then either passes them to the
 * OCR detector or hides the OCR cover when the bitmap is unusable. The detector is created on
 * first use and wired to the activity, the main layout and an ImageViewPageEffect$84 listener
 * before its first recognition starts.
 */
package com.mycompany.app.image;

import android.graphics.Bitmap;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.ocr.OcrDetector;

class ImageViewPageEffect$81$1 implements Runnable {
    public final ImageViewPageEffect$81 owner;

    public ImageViewPageEffect$81$1(ImageViewPageEffect$81 imageViewPageEffect$81) {
        this.owner = imageViewPageEffect$81;
    }

    @Override
    public void run() {
        String ocrPath = this.owner.effect.mOcrPath;
        Bitmap ocrBitmap = this.owner.effect.mOcrBitmap;
        String ocrName = this.owner.effect.mOcrName;
        // The fields are cleared before any check, so later requests never see this page's data,
        // even when the activity is null and nothing else runs.
        this.owner.effect.mOcrPath = null;
        this.owner.effect.mOcrBitmap = null;
        this.owner.effect.mOcrName = null;
        // With no activity the taken data is dropped and nothing is shown.
        if (this.owner.effect.activity != null) {
            if (MainUtil.isValidBitmap(ocrBitmap)) {
                if (this.owner.effect.mOcrDetector != null) {
                    this.owner.effect.mOcrDetector.startOcr(ocrPath, ocrName, ocrBitmap);
                } else {
                    this.owner.effect.mOcrDetector = new OcrDetector();
                    this.owner.effect.mOcrDetector.mActivity = this.owner.effect.activity;
                    this.owner.effect.mOcrDetector.mFrame = this.owner.effect.mainLayout;
                    this.owner.effect.mOcrDetector.mListener = new ImageViewPageEffect$84(this.owner.effect);
                    this.owner.effect.mOcrDetector.updateView();
                    this.owner.effect.mOcrDetector.startOcr(ocrPath, ocrName, ocrBitmap);
                }
            } else if (this.owner.effect.mOcrCover != null) {
                this.owner.effect.mOcrCover.hide(true);
            }
        }
    }
}
