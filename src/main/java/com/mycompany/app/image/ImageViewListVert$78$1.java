/*
 * UI-thread step of starting OCR: it takes the path, bitmap and converted path that $78 left on
 * the viewer, clears them, and hands them to the OCR detector.
 */
package com.mycompany.app.image;

import android.graphics.Bitmap;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.ocr.OcrDetector;

class ImageViewListVert$78$1 implements Runnable {
    public final ImageViewListVert$78 outer;

    public ImageViewListVert$78$1(ImageViewListVert$78 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        String imagePath = this.outer.outer.mOcrPath;
        Bitmap bitmap = this.outer.outer.mOcrBitmap;
        String convPath = this.outer.outer.mOcrConvPath;
        // Cleared at once, so each handoff from $78 is used by a single run.
        this.outer.outer.mOcrPath = null;
        this.outer.outer.mOcrBitmap = null;
        this.outer.outer.mOcrConvPath = null;
        // Nothing happens without an activity; an invalid bitmap only hides the cover view.
        if (this.outer.outer.activity != null) {
            if (!MainUtil.isValidBitmap(bitmap)) {
                if (this.outer.outer.coverView != null) {
                    this.outer.outer.coverView.hide(true);
                }
            } else if (this.outer.outer.mOcrDetector != null) {
                this.outer.outer.mOcrDetector.detect(imagePath, convPath, bitmap);
            } else {
                // The detector is created on first use, given the activity, main view and $81
                // listener, and its settings applied before detecting.
                this.outer.outer.mOcrDetector = new OcrDetector();
                this.outer.outer.mOcrDetector.activity = this.outer.outer.activity;
                this.outer.outer.mOcrDetector.frame = this.outer.outer.mainView;
                this.outer.outer.mOcrDetector.listener = new ImageViewListVert$81(this.outer.outer);
                this.outer.outer.mOcrDetector.applySetting();
                this.outer.outer.mOcrDetector.detect(imagePath, convPath, bitmap);
            }
        }
    }
}
