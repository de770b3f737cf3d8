/*
 * Runnable posted to the main layout once a download has been saved, showing the down_complete
 * toast on the effect's context.
 */
package com.mycompany.app.image;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class ImageViewPageEffect$85$1 implements Runnable {
    public final ImageViewPageEffect$85 owner;

    public ImageViewPageEffect$85$1(ImageViewPageEffect$85 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MainUtil.showToast(this.owner.effect.context, R.string.down_complete);
    }
}
