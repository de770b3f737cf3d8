/*
 * Shows the no-image message as a toast in the owner's context.
 */
package com.mycompany.app.image;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class ImageViewPageScroll$84 implements Runnable {
    public final ImageViewPageScroll owner;

    public ImageViewPageScroll$84(ImageViewPageScroll imageViewPageScroll) {
        this.owner = imageViewPageScroll;
    }

    @Override
    public final void run() {
        MainUtil.showToast(this.owner.context, R.string.no_image);
    }
}
