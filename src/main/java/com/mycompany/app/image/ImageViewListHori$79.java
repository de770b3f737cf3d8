package com.mycompany.app.image;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class ImageViewListHori$79 implements Runnable {
    public final ImageViewListHori this$0;

    public ImageViewListHori$79(ImageViewListHori this$02) {
        this.this$0 = this$02;
    }

    @Override
    public final void run() {
        // Shows the no-image toast with the viewer's context.
        MainUtil.showToast(this.this$0.context, R.string.no_image);
    }
}
