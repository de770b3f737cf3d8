/*
 * Shows a short toast with the image-failure message through the viewer's context; the runnable
 * holds nothing else.
 */
package com.mycompany.app.image;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class ImageViewListVert$80 implements Runnable {
    public final ImageViewListVert outer;

    public ImageViewListVert$80(ImageViewListVert outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        MainUtil.showToast(this.outer.context, R.string.image_fail);
    }
}
