package com.mycompany.app.image;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.mycompany.app.compress.Compress;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.ocr.OcrDetector;

class ImageViewListHori$78 implements Runnable {
    public final ImageViewListHori this$0;

    public ImageViewListHori$78(ImageViewListHori this$02) {
        this.this$0 = this$02;
    }

    @Override
    public final void run() {
        // coverHidden set means a fresh detection was asked for, so the cached translation is
        // skipped.
        boolean coverHidden = this.this$0.transReload;
        Compress compress = this.this$0.compress;
        if (compress != null) {
            String title = compress.getPath(this.this$0.pageIndex);
            Bitmap origin = null;
            if (this.this$0.compress != null) {
                String origin_path = this.this$0.compress.getPath(this.this$0.pageIndex);
                String origin_name = this.this$0.compress.getOriginName(origin_path);
                // result is true when the page has a stored origin name.
                boolean result = TextUtils.isEmpty(origin_name) ^ true;
                // The page is swapped to its original file only while its bitmap is read, then
                // swapped back. OCR thus uses the original image.
                if (result) {
                    this.this$0.compress.swapOrigin(origin_path, origin_name, false);
                }
                origin = this.this$0.getCurrentBitmap();
                if (result) {
                    this.this$0.compress.swapOrigin(origin_path, origin_name, true);
                }
            }
            String file_path = OcrDetector.getTransPath(title);
            // Reuse an already translated image unless a fresh detection was requested
            if (!coverHidden && MainUtil.isValidBitmap(Compress.getBitmap(file_path))) {
                ImageViewListHori.setTrans(this.this$0, title, file_path, true);
                return;
            }
            // The values are parked in fields for the posted runnable, which reads and clears
            // them.
            this.this$0.transSource = title;
            this.this$0.transBitmap = origin;
            this.this$0.transTarget = file_path;
            if (this.this$0.containerView != null) {
                this.this$0.containerView.post(new ImageViewListHori$78$1(this));
            }
        }
    }
}
