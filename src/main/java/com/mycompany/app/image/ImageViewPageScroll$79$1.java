/*
 * Applies the translation setting when run. If it is on, the owner starts its translation view. If
 * it is off, any translation view the owner still holds is released and dropped.
 */
package com.mycompany.app.image;

import com.mycompany.app.pref.PrefZone;

class ImageViewPageScroll$79$1 implements Runnable {
    public final ImageViewPageScroll$79 this$0;

    public ImageViewPageScroll$79$1(ImageViewPageScroll$79 imageViewPageScroll$79) {
        this.this$0 = imageViewPageScroll$79;
    }

    @Override
    public final void run() {
        if (PrefZone.mShowTrans) {
            ImageViewPageScroll.runTrans(this.this$0.owner);
        } else if (this.this$0.owner.transView != null) {
            this.this$0.owner.transView.release();
            // The reference is cleared after release so a later run does not release the same view
            // twice.
            this.this$0.owner.transView = null;
        }
    }
}
