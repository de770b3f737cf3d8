/*
 * Runnable that shows the image_fail string as a toast on the effect's context; the effect
 * reference is its only state.
 */
package com.mycompany.app.image;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class ImageViewPageEffect$83 implements Runnable {
    public final ImageViewPageEffect effect;

    public ImageViewPageEffect$83(ImageViewPageEffect imageViewPageEffect) {
        this.effect = imageViewPageEffect;
    }

    @Override
    public void run() {
        MainUtil.showToast(this.effect.context, R.string.image_fail);
    }
}
