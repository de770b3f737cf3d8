/*
 * Background first step of OCR setup: derives the OCR path from srcPath, loads its bitmap unless
 * skipBitmap is set, stores both on the preview and posts the next step to the UI thread.
 */
package com.mycompany.app.main.image;

import android.graphics.Bitmap;

import com.mycompany.app.compress.Compress;
import com.mycompany.app.ocr.OcrDetector;

class MainImagePreview$68 implements Runnable {
    public final MainImagePreview owner;

    public MainImagePreview$68(MainImagePreview owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        boolean skip = this.owner.skipBitmap;
        if (this.owner.mainLayout == null) {
            return;
        }
        String path = OcrDetector.getOcrPath(this.owner.srcPath);
        Bitmap bitmap = skip ? null : Compress.getBitmap(path);
        this.owner.ocrPath = path;
        this.owner.ocrSrcBitmap = bitmap;
        // mainLayout is checked again because it may have been cleared while the bitmap was
        // loading.
        if (this.owner.mainLayout != null) {
            this.owner.mainLayout.post(new MainImagePreview$68$1(this));
        }
    }
}
