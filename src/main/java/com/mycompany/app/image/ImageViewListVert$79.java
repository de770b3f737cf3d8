/*
 * Shows a short toast with the no-image message through the viewer's context; the runnable holds
 * nothing else.
 */
package com.mycompany.app.image;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class ImageViewListVert$79 implements Runnable {
    public final ImageViewListVert outer;

    public ImageViewListVert$79(ImageViewListVert outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        MainUtil.showToast(this.outer.context, R.string.no_image);
    }
}
