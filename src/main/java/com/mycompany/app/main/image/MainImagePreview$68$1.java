/*
 * UI-thread step after the source bitmap loads: reuses a valid ocrBitmap if one exists, else
 * resets zoom so the capture shows the whole image and posts the capture step.
 */
package com.mycompany.app.main.image;

import com.mycompany.app.main.MainUtil;

class MainImagePreview$68$1 implements Runnable {
    public final MainImagePreview$68 owner;

    public MainImagePreview$68$1(MainImagePreview$68 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (MainUtil.isValidBitmap(owner.owner.ocrBitmap)) {
            MainImagePreview.startOcr(owner.owner);
            return;
        }
        if (owner.owner.zoomAttacher != null) {
            owner.owner.zoomAttacher.resetZoom();
        }
        if (owner.owner.mainLayout == null) {
            return;
        }
        // Posted rather than run inline, so the capture happens in a later UI message after the
        // zoom reset.
        owner.owner.mainLayout.post(new MainImagePreview$68$1$1(this));
    }
}
