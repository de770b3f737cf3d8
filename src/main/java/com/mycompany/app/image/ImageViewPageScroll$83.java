/*
 * Prepares an OCR request for the current page of a compressed source. It reads the page path and
 * decodes the page bitmap, then derives where the OCR result is stored. A valid stored result is
 * shown at once unless a redo was asked for. Otherwise the three values are staged on the owner
 * and a follow-up task is posted to the frame to start recognition.
 */
package com.mycompany.app.image;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.mycompany.app.compress.Compress;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.ocr.OcrDetector;

class ImageViewPageScroll$83 implements Runnable {
    public final ImageViewPageScroll owner;

    public ImageViewPageScroll$83(ImageViewPageScroll imageViewPageScroll) {
        this.owner = imageViewPageScroll;
    }

    @Override
    public final void run() {
        boolean redo = this.owner.ocrRedo;
        Bitmap bitmap = null;
        // With no compressed source, nothing is staged or posted.
        if (this.owner.compress != null) {
            String ocr;
            String uriPath = this.owner.compress.getPath(this.owner.mPageIndex);
            if (this.owner.compress != null) {
                String entryPath = this.owner.compress.getPath(this.owner.mPageIndex);
                // When the entry has an origin name, swapOrigin is called with false before the
                // bitmap is read and with true afterwards. This way getCurrentBitmap reads while
                // the origin is swapped in, and the entry is put back afterwards.
                String cachePath = this.owner.compress.getOriginName(entryPath);
                boolean cacheEmpty = TextUtils.isEmpty(cachePath);
                if (!cacheEmpty) {
                    this.owner.compress.swapOrigin(entryPath, cachePath, false);
                }
                bitmap = this.owner.getCurrentBitmap();
                if (!cacheEmpty) {
                    this.owner.compress.swapOrigin(entryPath, cachePath, true);
                }
            }
            ocr = OcrDetector.getOcrPath(uriPath);
            // A redo skips the stored result even when it is valid, so the page is always
            // recognized again.
            if (!redo && MainUtil.isValidBitmap(Compress.getBitmap(ocr))) {
                ImageViewPageScroll.showOcrResult(this.owner, uriPath, ocr, true);
                return;
            }
            // These fields carry the data to the posted task. If the frame is null, they stay set
            // with no task to use them.
            this.owner.ocrImagePath = uriPath;
            this.owner.ocrBitmap = bitmap;
            this.owner.ocrResultPath = ocr;
            if (this.owner.frame != null) {
                this.owner.frame.post(new ImageViewPageScroll$83$1(this));
            }
        }
    }
}
