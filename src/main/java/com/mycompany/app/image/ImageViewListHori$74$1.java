package com.mycompany.app.image;

import com.mycompany.app.pref.PrefZone;

class ImageViewListHori$74$1 implements Runnable {
    public final ImageViewListHori$74 this$1;

    public ImageViewListHori$74$1(ImageViewListHori$74 this$12) {
        this.this$1 = this$12;
    }

    @Override
    public final void run() {
        // With image translation on, the overlay is shown. Otherwise the translated view is
        // released and dropped.
        if (PrefZone.mShowTrans) {
            ImageViewListHori.showTransView(this.this$1.this$0);
        } else if (this.this$1.this$0.transView != null) {
            this.this$1.this$0.transView.release();
            this.this$1.this$0.transView = null;
        }
    }
}
