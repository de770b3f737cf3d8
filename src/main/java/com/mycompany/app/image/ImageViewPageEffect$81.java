/*
 * Background step of an OCR request for the current page. It reads the page path, gets the page
 * bitmap with the archive's original entry swapped in, and then either shows a stored result
 * directly or posts ImageViewPageEffect$81$1 to run recognition. The bitmap and names reach the
 * posted task only through the effect's mOcrPath, mOcrBitmap and mOcrName fields, so a second
 * request before the post runs would overwrite them.
 */
package com.mycompany.app.image;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.mycompany.app.compress.Compress;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.ocr.OcrDetector;

class ImageViewPageEffect$81 implements Runnable {
    public final ImageViewPageEffect effect;

    public ImageViewPageEffect$81(ImageViewPageEffect imageViewPageEffect) {
        this.effect = imageViewPageEffect;
    }

    @Override
    public void run() {
        // mOcrForce is read once at the start, so the decision below uses the value it had when
        // the task began.
        boolean isTwice = this.effect.mOcrForce;
        if (this.effect.compress != null) {
            String ocrPath = this.effect.compress.getPath(this.effect.pageIndex);
            Bitmap ocrBitmap;
            if (this.effect.compress == null) {
                ocrBitmap = null;
            } else {
                String path = this.effect.compress.getPath(this.effect.pageIndex);
                String entry = this.effect.compress.getOriginName(path);
                boolean empty = TextUtils.isEmpty(entry);
                // When the page has an original name, swapOrigin with false is applied before the
                // bitmap is read and swapOrigin with true after it, so getCurrentBitmap sees the
                // swapped state only during the read; an empty name skips both calls.
                if (!empty) {
                    this.effect.compress.swapOrigin(path, entry, false);
                }
                ocrBitmap = this.effect.getCurrentBitmap();
                if (!empty) {
                    this.effect.compress.swapOrigin(path, entry, true);
                }
            }
            String ocrName = OcrDetector.getOcrName(ocrPath);
            // a cached result is shown unless recognition is forced
            if (isTwice || !MainUtil.isValidBitmap(Compress.getBitmap(ocrName))) {
                // The values are parked on the effect because the posted task reads them from
                // there rather than taking arguments.
                this.effect.mOcrPath = ocrPath;
                this.effect.mOcrBitmap = ocrBitmap;
                this.effect.mOcrName = ocrName;
                // Without a main layout nothing is posted, and the parked values stay set until a
                // later request overwrites them.
                if (this.effect.mainLayout != null) {
                    this.effect.mainLayout.post(new ImageViewPageEffect$81$1(this));
                    return;
                }
                return;
            }
            // Reached only when forcing is off and Compress already holds a valid bitmap for
            // ocrName, so the stored result is shown without new recognition.
            ImageViewPageEffect.showOcrResult(this.effect, ocrPath, ocrName, true);
        }
    }
}
