/*
 * On the main thread, renders the preview's image view into a bitmap and stores it as the pending
 * capture for cropping on the executor. If no valid bitmap can be made, OCR starts directly
 * instead.
 */
package com.mycompany.app.main.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefImage;

class MainImagePreview$73$1$1
implements Runnable
{
    public final MainImagePreview$73$1 parent;

    public MainImagePreview$73$1$1(MainImagePreview$73$1 task) {
        parent = task;
    }

    @Override
    public final void run() {
        MainImagePreview preview = parent.parent.preview;
        ImageView imageView = preview.imageView;
        if (imageView == null) {
            return;
        }
        // The current drawable is saved only the first time, so an earlier saved one is never
        // overwritten.
        if (preview.savedDrawable == null) {
            preview.savedDrawable = imageView.getDrawable();
        }
        Bitmap bitmap = MainUtil.getViewBitmap(preview.imageView, PrefImage.mBackColor, 1.0F, 0L, Bitmap.Config.ARGB_8888);
        if (!MainUtil.isValidBitmap(bitmap))
        {
            MainImagePreview.startOcr(preview);
            return;
        }
        preview.captureBitmap = bitmap;
        // Cropping runs off the main thread, and the crop step posts OCR back afterwards.
        preview.runOnExecutor(new MainImagePreview$73$1$1$1(this));
    }
}
