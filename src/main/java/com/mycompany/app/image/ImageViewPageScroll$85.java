/*
 * Shows the image-failure message as a toast in the owner's context.
 */
package com.mycompany.app.image;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class ImageViewPageScroll$85 implements Runnable {
    public final ImageViewPageScroll owner;

    public ImageViewPageScroll$85(ImageViewPageScroll imageViewPageScroll) {
        this.owner = imageViewPageScroll;
    }

    @Override
    public final void run() {
        MainUtil.showToast(this.owner.context, R.string.image_fail);
    }
}
