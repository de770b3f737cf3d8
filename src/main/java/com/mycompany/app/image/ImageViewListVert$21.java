/*
 * Applies the PrefZone.mShowTrans setting. When it is on, the trans view is shown; otherwise any
 * existing transView is released and its reference dropped.
 */
package com.mycompany.app.image;

import com.mycompany.app.pref.PrefZone;

class ImageViewListVert$21 implements Runnable {
    public final ImageViewListVert this$0;

    public ImageViewListVert$21(final ImageViewListVert this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void run() {
        if (PrefZone.mShowTrans) {
            ImageViewListVert.showTransView(this.this$0);
        }
        else if (this.this$0.imageTrans != null) {
            this.this$0.imageTrans.release();
            this.this$0.imageTrans = null;
        }
    }
}
