package com.mycompany.app.image;

import android.content.DialogInterface;

/**
 * The capture dialog closed: it is cleared, so the next capture opens a new one, and the control
 * comes back.
 */
class ImageViewPageScroll$50$1$1 implements DialogInterface.OnDismissListener {
    public final ImageViewPageScroll$50$1 parent;

    public ImageViewPageScroll$50$1$1(ImageViewPageScroll$50$1 parent) {
        this.parent = parent;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        ImageViewPageScroll scroll = this.parent.captureRunnable.pageScroll;
        if (scroll.captureDialog != null) {
            scroll.captureDialog.dismiss();
            scroll.captureDialog = null;
        }
        scroll.showControl(false);
    }
}
