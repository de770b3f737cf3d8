/*
 * Works out the OCR file path for the preview's OCR source and, unless the skip flag is set, loads
 * a bitmap from that path. It stores both on the preview and posts the next step to the main
 * layout.
 */
package com.mycompany.app.main.image;

import android.graphics.Bitmap;
import android.view.View;

import com.mycompany.app.compress.Compress;
import com.mycompany.app.ocr.OcrDetector;

class MainImagePreview$73
implements Runnable
{
    public final MainImagePreview preview;

    public MainImagePreview$73(MainImagePreview mainImagePreview) {
        preview = mainImagePreview;
    }

    @Override
    public final void run() {
        // The flag is read before the layout check; when it is true, the OCR bitmap is left null
        // and no file is decoded.
        boolean flag = preview.skipBitmap;
        if (preview.mainLayout == null) {
            return;
        }
        String s = OcrDetector.getOcrPath(preview.ocrSource);
        Bitmap bitmap;
        if (flag) {
            bitmap = null;
        } else {
            bitmap = Compress.getBitmap(s);
        }
        preview.ocrPath = s;
        preview.ocrBitmap = bitmap;
        View mainView = preview.mainLayout;
        if (mainView == null) {
            return;
        }
        // Returns quietly if the layout disappeared while the bitmap was loading.
        mainView.post(new MainImagePreview$73$1(this));
    }
}
