/*
 * Hides the controls. Then, if PrefPdf.mGuideCrop is on, no cropFrame exists yet and rootView is
 * present, it posts ImageViewListVert$40 to rootView.
 */
package com.mycompany.app.image;

import com.mycompany.app.pref.PrefPdf;

class ImageViewListVert$30 implements Runnable {
    public final ImageViewListVert this$0;
    
    public ImageViewListVert$30(final ImageViewListVert this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public final void run() {
        this.this$0.setBusy(true);
        if (PrefPdf.mGuideCrop && this.this$0.cropFrame == null && this.this$0.rootView != null) {
            this.this$0.rootView.post(new ImageViewListVert$40(this.this$0));
        }
    }
}
