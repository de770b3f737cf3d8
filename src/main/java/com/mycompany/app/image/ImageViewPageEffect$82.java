/*
 * Runnable that shows the no_image string as a toast on the effect's context; the effect reference
 * is its only state.
 */
package com.mycompany.app.image;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class ImageViewPageEffect$82 implements Runnable {
    public final ImageViewPageEffect effect;

    public ImageViewPageEffect$82(ImageViewPageEffect imageViewPageEffect) {
        this.effect = imageViewPageEffect;
    }

    @Override
    public void run() {
        MainUtil.showToast(this.effect.context, R.string.no_image);
    }
}
