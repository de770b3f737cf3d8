/*
 * Runs on the executor after a screen capture: takes the captured bitmap, crops away the blank
 * margins when the zoomed image does not fill the view, stores the result as ocrBitmap, then posts
 * the OCR start back to the main layout.
 */
package com.mycompany.app.main.image;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.zoom.ZoomImageAttacher;

class MainImagePreview$68$1$1$1 implements Runnable {
    public final MainImagePreview$68$1$1 owner;

    public MainImagePreview$68$1$1$1(MainImagePreview$68$1$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MainImagePreview preview = owner.owner.owner.owner;
        Bitmap bitmap = preview.captureBitmap;
        // captureBitmap is cleared at once so each capture is handed over only one time.
        preview.captureBitmap = null;
        ZoomImageAttacher attacher = preview.zoomAttacher;
        if (attacher != null) {
            // Stopping any fling and checking the matrix first keeps the display rectangle steady
            // while it is measured.
            attacher.cancelFling();
            attacher.checkMatrix();
            RectF rect = attacher.getDisplayRect(attacher.getDrawMatrix());
            if (rect != null) {
                int left = Math.round(rect.left);
                int top = Math.round(rect.top);
                // Crop the empty margins around the displayed image
                if (left != 0 || top != 0) {
                    View imageView = preview.imageView;
                    if (imageView != null) {
                        // Margins are taken as equal on both sides: a 1080x1920 view with the
                        // image at left 0, top 300 gives a 1080x1320 crop starting at y 300.
                        int width = imageView.getWidth() - left * 2;
                        int height = preview.imageView.getHeight() - top * 2;
                        // On an invalid crop or any failure, out-of-memory included, the uncropped
                        // capture is kept.
                        try {
                            Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
                            if (MainUtil.isValidBitmap(cropped)) {
                                bitmap = cropped;
                            }
                        } catch (OutOfMemoryError | Exception e) {
                        }
                    }
                }
            }
        }
        preview.ocrBitmap = bitmap;
        View rootView = preview.mainLayout;
        // Without a layout there is nowhere to post, so OCR is not started and ocrBitmap just
        // holds the capture.
        if (rootView == null) {
            return;
        }
        rootView.post(new MainImagePreview$68$1$1$1$1(this));
    }
}
