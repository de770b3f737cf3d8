/*
 * Background step that prepares OCR for the current page. It reads the page bitmap, then either
 * posts $78$1 to run detection on the UI thread or, when a valid converted image already exists
 * for the page, starts translation from it directly.
 */
package com.mycompany.app.image;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.mycompany.app.compress.Compress;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.ocr.OcrDetector;

class ImageViewListVert$78 implements Runnable {
    public final ImageViewListVert outer;

    public ImageViewListVert$78(ImageViewListVert outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        boolean update = this.outer.mOcrUpdate;
        if (this.outer.compress == null) {
            return;
        }
        Bitmap bitmap = null;
        String originPath = this.outer.compress.getPath(this.outer.index);
        if (this.outer.compress != null) {
            boolean reset;
            // Only when getOriginName returns a non-empty name is swapOrigin called with false
            // before the bitmap is read and with true afterwards.
            String currentPath = this.outer.compress.getPath(this.outer.index);
            String rotation = this.outer.compress.getOriginName(currentPath);
            if (!TextUtils.isEmpty(rotation)) {
                reset = false;
                this.outer.compress.swapOrigin(currentPath, rotation, false);
            } else {
                reset = true;
            }
            bitmap = this.outer.getCurrentBitmap();
            if (!reset) {
                this.outer.compress.swapOrigin(currentPath, rotation, true);
            }
        }
        // Path of the converted image belonging to the original page path.
        String convPath = OcrDetector.getTransPath(originPath);
        // Detection runs again when an update was requested or the image at convPath is not a
        // valid bitmap; the three values pass to $78$1 through the viewer, and stay set when there
        // is no main view.
        if (update || !MainUtil.isValidBitmap(Compress.getBitmap(convPath))) {
            this.outer.mOcrPath = originPath;
            this.outer.mOcrBitmap = bitmap;
            this.outer.mOcrConvPath = convPath;
            if (this.outer.mainView != null) {
                this.outer.mainView.post(new ImageViewListVert$78$1(this));
                return;
            }
            return;
        }
        ImageViewListVert.startTrans(this.outer, originPath, convPath, true);
    }
}
