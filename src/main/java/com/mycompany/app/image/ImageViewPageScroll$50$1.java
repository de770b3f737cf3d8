/*
 * Main-thread half of a capture. It takes the bitmap that the sibling runnable stored and clears
 * the field. After checking the bitmap again, it hides the controls and opens a DialogCapture
 * titled with the book title; a bad bitmap gives an image_fail toast instead.
 */
package com.mycompany.app.image;

import android.graphics.Bitmap;

import com.mycompany.app.dialog.DialogCapture;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class ImageViewPageScroll$50$1 implements Runnable {
    public final ImageViewPageScroll$50 captureRunnable;

    public ImageViewPageScroll$50$1(ImageViewPageScroll$50 captureRunnable) {
        this.captureRunnable = captureRunnable;
    }

    public final void run() {
        Bitmap bitmap = this.captureRunnable.pageScroll.mCaptureBitmap;
        // The field is cleared before the check, so the bitmap is handed off once even when it
        // turns out invalid.
        this.captureRunnable.pageScroll.mCaptureBitmap = null;
        if (!MainUtil.isValidBitmap(bitmap)) {
            MainUtil.showToast(this.captureRunnable.pageScroll.context, R.string.image_fail);
            return;
        }
        this.captureRunnable.pageScroll.hideControl(true);
        this.captureRunnable.pageScroll.captureDialog = new DialogCapture(this.captureRunnable.pageScroll.activity, bitmap, false, this.captureRunnable.pageScroll.title);
        this.captureRunnable.pageScroll.captureDialog.setOnDismissListener(new ImageViewPageScroll$50$1$1(this));
    }
}
