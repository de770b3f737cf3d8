/*
 * Runs on the UI thread after the zoom reset: captures the image view as an ARGB_8888 bitmap on
 * the image background colour and hands cropping to the executor; if capture fails it starts OCR
 * at once without an ocrBitmap.
 */
package com.mycompany.app.main.image;

import android.graphics.Bitmap;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefImage;

class MainImagePreview$68$1$1 implements Runnable {
    public final MainImagePreview$68$1 owner;

    public MainImagePreview$68$1$1(MainImagePreview$68$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.owner.owner.imageView == null) {
            return;
        }
        if (owner.owner.owner.imageDrawable == null) {
            owner.owner.owner.imageDrawable = owner.owner.owner.imageView.getDrawable();
        }
        Bitmap bitmap = MainUtil.getViewBitmap(owner.owner.owner.imageView, PrefImage.mBackColor, 1.0f, 0L, Bitmap.Config.ARGB_8888);
        if (MainUtil.isValidBitmap(bitmap)) {
            // The capture is passed through captureBitmap, which the executor task reads and then
            // clears.
            owner.owner.owner.captureBitmap = bitmap;
            owner.owner.owner.runOnExecutor(new MainImagePreview$68$1$1$1(this));
            return;
        }
        MainImagePreview.startOcr(owner.owner.owner);
    }
}
