/*
 * Shows a download-complete toast with the host's context once a cached image has been saved, run
 * after being posted to the container view.
 */
package com.mycompany.app.image;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class ImageViewListHori$82$1 implements Runnable {
    public final ImageViewListHori$82 outer;

    public ImageViewListHori$82$1(ImageViewListHori$82 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        MainUtil.showToast(this.outer.host.context, R.string.down_complete);
    }
}
