/*
 * Shows the download-complete message as a toast in the owner's context.
 */
package com.mycompany.app.image;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class ImageViewPageScroll$87$1 implements Runnable {
    public final ImageViewPageScroll$87 parent;

    public ImageViewPageScroll$87$1(ImageViewPageScroll$87 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        MainUtil.showToast(this.parent.owner.context, R.string.down_complete);
    }
}
