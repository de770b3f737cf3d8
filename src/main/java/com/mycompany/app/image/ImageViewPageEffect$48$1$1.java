package com.mycompany.app.image;

import android.content.DialogInterface;

/**
 * The capture dialog closed: it is cleared, so the next capture opens a new one, and the control
 * comes back.
 */
class ImageViewPageEffect$48$1$1 implements DialogInterface.OnDismissListener {
    public final ImageViewPageEffect$48$1 parent;

    public ImageViewPageEffect$48$1$1(ImageViewPageEffect$48$1 parent) {
        this.parent = parent;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        ImageViewPageEffect effect = this.parent.parent.effect;
        if (effect.captureDialog != null) {
            effect.captureDialog.dismiss();
            effect.captureDialog = null;
        }
        effect.showControl(false);
    }
}
