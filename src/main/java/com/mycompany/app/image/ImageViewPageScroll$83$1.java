/*
 * Finishes OCR on the frame's thread after the background step has staged its input. It takes the
 * staged image path, bitmap and result path from the owner and clears them. It then starts
 * recognition on an existing or newly built detector. If the bitmap is unusable it hides the cover
 * view instead.
 */
package com.mycompany.app.image;

import android.graphics.Bitmap;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.ocr.OcrDetector;

class ImageViewPageScroll$83$1 implements Runnable {
    public final ImageViewPageScroll$83 this$0;

    public ImageViewPageScroll$83$1(ImageViewPageScroll$83 imageViewPageScroll$83) {
        this.this$0 = imageViewPageScroll$83;
    }

    @Override
    public final void run() {
        String imagePath = this.this$0.owner.ocrImagePath;
        Bitmap readBitmap = this.this$0.owner.ocrBitmap;
        String ocrPath = this.this$0.owner.ocrResultPath;
        // The staged fields are cleared before anything else, even when no activity is present, so
        // each staged set is used at most once.
        this.this$0.owner.ocrImagePath = null;
        this.this$0.owner.ocrBitmap = null;
        this.this$0.owner.ocrResultPath = null;
        if (this.this$0.owner.activity != null) {
            if (MainUtil.isValidBitmap(readBitmap)) {
                if (this.this$0.owner.ocrDetector != null) {
                    this.this$0.owner.ocrDetector.startOcr(imagePath, ocrPath, readBitmap);
                } else {
                    OcrDetector detector = new OcrDetector();
                    this.this$0.owner.ocrDetector = detector;
                    // A new detector gets the activity, the frame and a result listener.
                    // updateBack must run before startOcr so the first run uses the saved
                    // background choice.
                    detector.activity = this.this$0.owner.activity;
                    detector.frame = this.this$0.owner.frame;
                    detector.listener = new ImageViewPageScroll$86(this.this$0.owner);
                    detector.updateBack();
                    this.this$0.owner.ocrDetector.startOcr(imagePath, ocrPath, readBitmap);
                }
            } else if (this.this$0.owner.coverView != null) {
                this.this$0.owner.coverView.hide(true);
            }
        }
    }
}
