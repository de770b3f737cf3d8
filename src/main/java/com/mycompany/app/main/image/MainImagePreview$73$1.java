/*
 * Main-thread step that starts OCR at once when a valid crop bitmap already exists. Otherwise it
 * refreshes the zoom attacher and posts the capture step, which builds that bitmap.
 */
package com.mycompany.app.main.image;

import android.view.View;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.zoom.ZoomImageAttacher;

class MainImagePreview$73$1
implements Runnable
{
    public final MainImagePreview$73 parent;

    public MainImagePreview$73$1(MainImagePreview$73 task) {
        parent = task;
    }

    @Override
    public final void run() {
        MainImagePreview preview = parent.preview;
        // A valid crop from an earlier pass is reused, so no new capture is made.
        if (MainUtil.isValidBitmap(preview.cropBitmap))
        {
            MainImagePreview.startOcr(preview);
            return;
        }
        ZoomImageAttacher zoomimageattacher = preview.zoomAttacher;
        if (zoomimageattacher != null) {
            // Updating the zoom before capture makes the rendered view match the attacher's
            // current state.
            zoomimageattacher.update();
        }
        View mainView = preview.mainLayout;
        if (mainView == null) {
            return;
        }
        mainView.post(new MainImagePreview$73$1$1(this));
    }
}
