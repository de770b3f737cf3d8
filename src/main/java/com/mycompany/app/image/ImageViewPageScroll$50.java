/*
 * Grabs the current page bitmap. If the bitmap is valid, it stores it in mCaptureBitmap and posts
 * the dialog step onto the frame's queue.
 */
package com.mycompany.app.image;

import android.graphics.Bitmap;

import com.mycompany.app.main.MainUtil;

class ImageViewPageScroll$50 implements Runnable {
    public final ImageViewPageScroll pageScroll;

    public ImageViewPageScroll$50(ImageViewPageScroll imageViewPageScroll) {
        this.pageScroll = imageViewPageScroll;
    }

    public final void run() {
        Bitmap bitmap = this.pageScroll.getCurrentBitmap();
        if (MainUtil.isValidBitmap(bitmap)) {
            this.pageScroll.mCaptureBitmap = bitmap;
            // With no frame, the bitmap stays in mCaptureBitmap and no dialog opens.
            if (this.pageScroll.frame != null) {
                this.pageScroll.frame.post(new ImageViewPageScroll$50$1(this));
            }
        }
    }
}
