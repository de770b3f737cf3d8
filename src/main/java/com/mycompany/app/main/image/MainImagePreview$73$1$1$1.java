/*
 * Background step that takes the captured view bitmap and clears the preview's capture field. When
 * the zoom attacher's display rectangle is offset from the view's top-left corner, it crops the
 * bitmap by that offset on every side. The cropped or the original bitmap becomes the preview's
 * crop bitmap, and OCR is then started again on the main layout's thread.
 */
package com.mycompany.app.main.image;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.zoom.ZoomImageAttacher;

class MainImagePreview$73$1$1$1
implements Runnable
{
    public final MainImagePreview$73$1$1 parent;

    public MainImagePreview$73$1$1$1(MainImagePreview$73$1$1 task) {
        parent = task;
    }

    @Override
    public final void run() {
        MainImagePreview preview = parent.parent.parent.preview;
        Bitmap bitmap = preview.captureBitmap;
        // Clearing the field means later steps see no pending capture; from here on only the local
        // reference holds it.
        preview.captureBitmap = null;
        ZoomImageAttacher zoomimageattacher = preview.zoomAttacher;
        if (zoomimageattacher != null) {
            zoomimageattacher.stopAnimation();
            // Resetting the zoom first makes the display rect describe the fitted, unzoomed image,
            // so its left and top equal the empty margins.
            zoomimageattacher.resetMatrix();
            RectF rectf = zoomimageattacher.getDisplayRect(zoomimageattacher.getDrawMatrix());
            if (rectf != null) {
                int i = Math.round(rectf.left);
                int j = Math.round(rectf.top);
                if (i != 0 || j != 0) {
                    View imageView = preview.imageView;
                    if (imageView != null) {
                        // The margins are taken as equal on both sides, so a 1080-wide view with
                        // left 40 gives a 1000-wide crop starting at x 40.
                        int width = imageView.getWidth() - i * 2;
                        int height = preview.imageView.getHeight() - j * 2;
                        // crop away the empty margins around the displayed image
                        try {
                            Bitmap cropped = Bitmap.createBitmap(bitmap, i, j, width, height);
                            if (MainUtil.isValidBitmap(cropped)) {
                                bitmap = cropped;
                            }
                        } catch (OutOfMemoryError e) {
                            // If cropping fails, the uncropped capture is kept.
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        preview.cropBitmap = bitmap;
        View mainView = parent.parent.parent.preview.mainLayout;
        if (mainView == null) {
            return;
        }
        mainView.post(new MainImagePreview$73$1$1$1$1(this));
    }
}
