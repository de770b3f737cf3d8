/*
 * Hides the controls. Then, if PrefPdf.mGuideCrop is on, no cropFrame exists yet and rootView is
 * present, it posts ImageViewListVert$40 to rootView.
 */
package com.mycompany.app.image;

import com.mycompany.app.pref.PrefPdf;

class ImageViewListVert$30 implements Runnable {
    public final ImageViewListVert owner;
    
    public ImageViewListVert$30(final ImageViewListVert owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        this.owner.setBusy(true);
        if (PrefPdf.mGuideCrop && this.owner.cropFrame == null && this.owner.rootView != null) {
            this.owner.rootView.post(new ImageViewListVert$40(this.owner));
        }
    }
}
