package com.mycompany.app.image;

import android.graphics.Bitmap;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.ocr.OcrDetector;

class ImageViewListHori$78$1 implements Runnable {
    public final ImageViewListHori$78 this$1;

    public ImageViewListHori$78$1(ImageViewListHori$78 this$12) {
        this.this$1 = this$12;
    }

    @Override
    public final void run() {
        // The saved title, bitmap and path are taken and cleared before the activity check, so
        // they are handed over only once.
        String title = this.this$1.this$0.transSource;
        Bitmap bitmap = this.this$1.this$0.transBitmap;
        String file_path = this.this$1.this$0.transTarget;
        this.this$1.this$0.transSource = null;
        this.this$1.this$0.transBitmap = null;
        this.this$1.this$0.transTarget = null;
        if (this.this$1.this$0.activity == null) {
            return;
        }
        // An invalid bitmap hides the cover instead of running detection.
        if (MainUtil.isValidBitmap(bitmap)) {
            if (this.this$1.this$0.ocrDetector != null) {
                this.this$1.this$0.ocrDetector.detect(title, file_path, bitmap);
                return;
            }
            // The detector is created on first use, with activity, frame, listener and settings
            // set before its first detect.
            OcrDetector detector = new OcrDetector();
            this.this$1.this$0.ocrDetector = detector;
            detector.activity = this.this$1.this$0.activity;
            detector.frame = this.this$1.this$0.containerView;
            detector.listener = new ImageViewListHori$81(this.this$1.this$0);
            detector.applySetting();
            this.this$1.this$0.ocrDetector.detect(title, file_path, bitmap);
        } else if (this.this$1.this$0.coverView != null) {
            this.this$1.this$0.coverView.hide(true);
        }
    }
}
