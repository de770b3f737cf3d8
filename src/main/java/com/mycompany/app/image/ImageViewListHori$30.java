/*
 * Hides the controls. Then, if the guide preference is on, no guide view exists yet and the layout
 * is present, it posts ImageViewListHori$40 to the layout.
 */
package com.mycompany.app.image;

import com.mycompany.app.pref.PrefPdf;

class ImageViewListHori$30 implements Runnable {
    public final ImageViewListHori viewer;

    public ImageViewListHori$30(ImageViewListHori viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void run() {
        this.viewer.hideControl(true);
        // The guideFrame null check stops a second guide step from being posted while one already
        // exists.
        if (PrefPdf.mGuideCrop && this.viewer.guideFrame == null && this.viewer.containerView != null) {
            this.viewer.containerView.post(new ImageViewListHori$40(this.viewer));
        }
    }
}
